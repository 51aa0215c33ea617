/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.metadata;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<FilterRule> rules = new ArrayList<>();

    public void addRule(FilterRule rule) {
        rules.add(rule);
    }

    public int getRulesCount() {
        return rules.size();
    }

    public FilterRule getRule(int index) {
        return rules.get(index);
    }
}
