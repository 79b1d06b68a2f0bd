/*
 * Declares a store that lists AnalyticsEntry rules and checks them by type, or by channel, type
 * and level. It also stores id-keyed payloads with a maxSize argument and removes them.
 */
package io.branch.search;

import java.util.List;

public interface RuleStore {
    List<AnalyticsEntry> getRules();
    boolean hasRule(String type);
    boolean isAllowed(String channel, String type, int level);
    void storeEntry(String id, String payload, int maxSize);
    void removeEntry(String id);
}
