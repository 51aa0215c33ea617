/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.businessFunctions;

import com.amaio.plaant.sync.Record;

import java.util.Iterator;
import java.util.List;

/** The records that a query gives. */
public class RecordsIterator implements Iterator<Record> {
    private final Iterator<Record> records;

    public RecordsIterator(List<Record> records) {
        this.records = records.iterator();
    }

    @Override
    public boolean hasNext() {
        return records.hasNext();
    }

    @Override
    public Record next() {
        return records.next();
    }
}
