/*
 * Wraps UsageEvents so that each nextEvent call returns a fresh Event filled by getNextEvent.
 */
package io.branch.search

import android.app.usage.UsageEvents

internal class UsageEventsIterator(private val usageEvents: UsageEvents) {
    fun nextEvent(): UsageEvents.Event {
        val event = UsageEvents.Event()
        usageEvents.getNextEvent(event)
        return event
    }

    fun hasNextEvent(): Boolean {
        return usageEvents.hasNextEvent()
    }
}
