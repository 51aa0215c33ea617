/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.metadata;

public class Column {
    private String columnName;
    private String dbField;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setDbField(String dbField) {
        this.dbField = dbField;
    }

    @Override
    public String toString() {
        return dbField;
    }
}
