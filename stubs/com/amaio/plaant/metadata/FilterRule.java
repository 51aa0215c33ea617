/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.metadata;

public class FilterRule {
    private final byte connector;
    private final int bracketsStart;
    private final Column column;
    private final byte condition;
    private final Object value;
    private final int bracketsEnd;
    private final boolean forSort;
    private final boolean ignoreCase;

    public FilterRule(byte connector, int bracketsStart, Column column, byte condition, Object value,
                      int bracketsEnd, boolean forSort, boolean ignoreCase) {
        this.connector = connector;
        this.bracketsStart = bracketsStart;
        this.column = column;
        this.condition = condition;
        this.value = value;
        this.bracketsEnd = bracketsEnd;
        this.forSort = forSort;
        this.ignoreCase = ignoreCase;
    }

    public boolean isForSort() {
        return forSort;
    }

    @Override
    public String toString() {
        return connector + " " + "(".repeat(bracketsStart) + column + " " + condition + " " + value
               + ")".repeat(bracketsEnd) + (ignoreCase ? " ignoreCase" : "");
    }
}
