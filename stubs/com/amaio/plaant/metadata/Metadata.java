/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.metadata;

import com.amaio.plaant.sync.Domain;

import java.util.HashMap;
import java.util.Map;

/** What a query asks of a domain: annotations, filter, sort and columns. */
public class Metadata {
    private final Domain domain;
    private final Map<String, Boolean> annotations = new HashMap<>();
    private Filter filter;
    private Sort sort;
    private Columns columns = new Columns();

    public Metadata(Domain domain) {
        this.domain = domain;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setAnnotation(String name, boolean value) {
        annotations.put(name, value);
    }

    public boolean getAnnotation(String name) {
        return annotations.getOrDefault(name, false);
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public Columns getColumns() {
        return columns;
    }

    public void setColumns(Columns columns) {
        this.columns = columns;
    }
}
