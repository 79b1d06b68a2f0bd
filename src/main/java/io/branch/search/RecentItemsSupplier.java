/*
 * Kotlin no-argument function that returns the event store's recent entity-area events, up to 50,
 * on each call.
 */
package io.branch.search;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class RecentItemsSupplier implements Function0<List<EntityAreaEvent>> {
    public final EventStore owner;

    public RecentItemsSupplier(EventStore owner) {
        this.owner = owner;
    }

    @Override
    public List<EntityAreaEvent> invoke() {
        // The limit is fixed at 50 per call.
        return owner.getRecentEvents(50);

    }
}
