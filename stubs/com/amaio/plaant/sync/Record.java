/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.sync;

import java.util.HashMap;
import java.util.Map;

/** A record whose fields are made on first use. */
public class Record {
    private final Map<String, SimpleField> fields = new HashMap<>();

    public SimpleField getSimpleField(String name) {
        return fields.computeIfAbsent(name, n -> new SimpleField());
    }
}
