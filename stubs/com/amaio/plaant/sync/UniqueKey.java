/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.sync;

/** A record's key, in the text form "prefix:id rest". */
public class UniqueKey {
    private final String text;

    public UniqueKey(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
