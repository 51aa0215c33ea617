/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.businessFunctions;

import com.amaio.factory.GenericFactory;
import com.amaio.plaant.desk.QueryException;
import com.amaio.plaant.metadata.Metadata;
import com.amaio.plaant.sync.Domain;
import com.amaio.plaant.sync.Record;

public interface BusinessFunctionContext {

    GenericFactory getFactory(Class cls);

    Object getService(String name);

    Record create(Domain domain) throws AddException, ApplicationErrorException;

    RecordsIterator applyMetadata(Metadata mtd) throws QueryException;

    RecordsIterator getRecordsIterator(Metadata mtd) throws QueryException;

    RecordsIterator getNonsecuredRecordsIterator(Metadata mtd) throws QueryException;
}
