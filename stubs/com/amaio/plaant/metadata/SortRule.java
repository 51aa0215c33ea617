/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.metadata;

public class SortRule {
    private final Column column;
    private final boolean descending;

    public SortRule(Column column, boolean descending) {
        this.column = column;
        this.descending = descending;
    }

    @Override
    public String toString() {
        return column + (descending ? " DESC" : " ASC");
    }
}
