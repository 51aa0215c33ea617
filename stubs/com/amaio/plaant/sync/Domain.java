/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.sync;

public class Domain {
    private final String qName;

    public Domain(String qName) {
        this.qName = qName;
    }

    public String getQName() {
        return qName;
    }
}
