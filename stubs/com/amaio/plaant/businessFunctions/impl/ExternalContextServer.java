/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.businessFunctions.impl;

import com.amaio.factory.GenericFactory;
import com.amaio.plaant.businessFunctions.RecordsIterator;
import com.amaio.plaant.businessFunctions.StateMachineContext;
import com.amaio.plaant.businessFunctions.TriggerContext;
import com.amaio.plaant.businessFunctions.ValidationException;
import com.amaio.plaant.businessFunctions.WizardContextClient;
import com.amaio.plaant.businessFunctions.WizardContextServer;
import com.amaio.plaant.businessFunctions.services.numseries.NumericSeriesService;
import com.amaio.plaant.businessFunctions.services.user.UserInfo;
import com.amaio.plaant.businessFunctions.services.user.UserService;
import com.amaio.plaant.metadata.Metadata;
import com.amaio.plaant.sync.Domain;
import com.amaio.plaant.sync.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The context that the host hands out, in memory: its current user is the login in
 * java.naming.security.principal, numeric series count from 1, and created records are kept per
 * domain for the queries.
 */
public class ExternalContextServer implements TriggerContext, WizardContextClient, StateMachineContext, WizardContextServer {
    private final Properties properties = new Properties();
    private final Map<String, Integer> numbers = new HashMap<>();
    private final Map<String, List<Record>> records = new HashMap<>();

    public ExternalContextServer(Properties properties) {
        this.properties.putAll(properties);
    }

    @Override
    public GenericFactory getFactory(Class cls) {
        if (cls == Metadata.class) {
            return name -> new Metadata(new Domain(name));
        }
        if (cls == Domain.class) {
            return Domain::new;
        }
        if (cls == ValidationException.class) {
            return ValidationException::new;
        }
        throw new IllegalArgumentException("No factory for " + cls.getName());
    }

    @Override
    public Object getService(String name) {
        if (name.equals(NumericSeriesService.class.getName())) {
            return (NumericSeriesService) series -> numbers.merge(series, 1, Integer::sum);
        }
        if (name.equals(UserService.class.getName())) {
            return (UserService) login -> new UserInfo(
                    login == null ? properties.getProperty("java.naming.security.principal") : login, properties);
        }
        throw new IllegalArgumentException("No service " + name);
    }

    @Override
    public Record create(Domain domain) {
        Record rec = new Record();
        records.computeIfAbsent(domain.getQName(), qName -> new ArrayList<>()).add(rec);
        return rec;
    }

    @Override
    public RecordsIterator applyMetadata(Metadata mtd) {
        return query(mtd);
    }

    @Override
    public RecordsIterator getRecordsIterator(Metadata mtd) {
        return query(mtd);
    }

    @Override
    public RecordsIterator getNonsecuredRecordsIterator(Metadata mtd) {
        return query(mtd);
    }

    private RecordsIterator query(Metadata mtd) {
        return new RecordsIterator(records.getOrDefault(mtd.getDomain().getQName(), List.of()));
    }
}
