/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.dbdef;

/** One entry of a dynamic list: the stored value and its label. */
public class ListValue {
    private final String value;
    private final String label;

    public ListValue(String value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public String toString() {
        return value + "=" + label;
    }
}
