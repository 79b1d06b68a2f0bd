/*
 * Kotlin no-argument function that returns the event store's pending events each time it is
 * invoked.
 */
package io.branch.search;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class PendingItemsSupplier implements Function0<List<PendingEvent>> {
    public final EventStore owner;

    public PendingItemsSupplier(EventStore owner) {
        this.owner = owner;
    }

    @Override
    public List<PendingEvent> invoke() {
        return owner.getPendingEvents();

    }
}
