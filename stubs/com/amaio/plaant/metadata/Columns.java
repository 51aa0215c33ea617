/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.metadata;

import java.util.ArrayList;

public class Columns extends ArrayList<Column> {

    public void addColumn(Column column) {
        add(column);
    }

    public boolean containsColumn(String columnName) {
        return stream().anyMatch(column -> columnName.equals(column.getColumnName()));
    }
}
