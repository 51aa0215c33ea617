/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.metadata;

import java.util.ArrayList;
import java.util.List;

public class Sort {
    private final List<SortRule> rules = new ArrayList<>();

    public void addRule(SortRule rule) {
        rules.add(rule);
    }

    @Override
    public String toString() {
        return rules.toString();
    }
}
