/*
 * Reads usage events from a UsageManager over a time range as lazy sequences. eventsBetween keeps
 * only the configured event types and yields drift-corrected records. chunkedEventsBetween calls
 * it once per fixed window, passes each window's records through further sequence steps, maps them
 * to app usage events and groups the output into lists.
 */
package io.branch.search

import android.app.usage.UsageEvents

internal class UsageEventReader(
    private val manager: UsageManager,
    private val eventTypes: Set<Int>
) {
    companion object

    /**
     * Drains the iterator to the end, keeping events whose type is in eventTypes, so the iterator
     * is left exhausted.
     */
    private fun filterEvents(eventsIterator: UsageEventsIterator, eventTypes: Set<Int>): List<UsageEvents.Event> {
        val events: MutableList<UsageEvents.Event> = mutableListOf()
        while (eventsIterator.hasNextEvent()) {
            val event = eventsIterator.nextEvent()
            if (eventTypes.contains(event.eventType)) events.add(event)
        }
        return events
    }

    /**
     * Builds a Sequence of [UsageEventRecord]s from [startMs] -> [endMs]
     */
    fun eventsBetween(startMs: Long, endMs: Long): Sequence<UsageEventRecord> {
        return sequence<UsageEventRecord> {
            // A null result from queryEvents ends the sequence empty instead of failing.
            val usageEvents = manager.queryEvents(startMs, endMs) ?: return@sequence
            val eventsIterator = UsageEventsIterator(usageEvents)
            val filteredEvents = filterEvents(eventsIterator, eventTypes)
            var eventsSeq = filteredEvents.asSequence().map { event ->
                UsageEventRecord.fromEvent(event)
            }
            eventsSeq = eventsSeq.correctTimeDrift()
            yieldAll(eventsSeq)
        }
    }

    /**
     * Builds a Sequence of chunked [AppUsageEvent]s from [startMs] -> [endMs], splitting events
     * into collections of 100 from [chunkSizeMs] of real time
     */
    fun chunkedEventsBetween(startMs: Long, endMs: Long, chunkSizeMs: Long = 3.6e6.toLong()): Sequence<List<AppUsageEvent>> {
        // chunked(100) groups the combined output of all windows, so one list can span windows and
        // the last list may hold fewer than 100.
        return sequence<AppUsageEvent> {
            var chunkStart = startMs
            while (chunkStart < endMs) {
                // The last window is cut at endMs: with startMs 0, endMs 5,400,000 and the default
                // 3,600,000, the windows are 0–3,600,000 and 3,600,000–5,400,000.
                val chunkLimit = minOf(chunkStart + chunkSizeMs, endMs)
                var eventsSeq = eventsBetween(chunkStart, chunkLimit)
                eventsSeq = eventsSeq.closeForegroundEvents(chunkStart)
                eventsSeq = eventsSeq.markBackgrounded()
                eventsSeq = eventsSeq.filterNot { it.eventType == UsageEventRecord.EVENT_BACKGROUNDED }
                eventsSeq = eventsSeq.correctTimeDrift()
                val duplicated = eventsSeq.duplicateContiguousEvents()
                val temporal = duplicated.filterNot { it.eventType == UsageEventRecord.EVENT_DUPLICATE }
                yieldAll(temporal.mapTemporal())
                chunkStart += chunkSizeMs
            }
        }
            .chunked(100)
    }
}
