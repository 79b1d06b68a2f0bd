package io.branch.search

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context

/** Reads app usage events from the system. */
internal class UsageManager(context: Context) {
    private val manager = context.getSystemService(UsageStatsManager::class.java)

    fun queryEvents(startMs: Long, endMs: Long): UsageEvents? =
        try {
            manager?.queryEvents(startMs, endMs)
        } catch (e: SecurityException) {
            null
        }
}

/** One usage event: a package's activity moved to the foreground or background at a time. */
internal data class UsageEventRecord(
    val packageName: String,
    val className: String?,
    val timestamp: Long,
    val eventType: Int
) {
    companion object {
        /** A background event that only repeats the one before it. */
        const val EVENT_BACKGROUNDED = -1

        /** An event repeating the one just before it for the same package. */
        const val EVENT_DUPLICATE = -2

        val FOREGROUND = UsageEvents.Event.ACTIVITY_RESUMED
        val BACKGROUND = UsageEvents.Event.ACTIVITY_PAUSED

        fun fromEvent(event: UsageEvents.Event) =
            UsageEventRecord(event.packageName, event.className, event.timeStamp, event.eventType)
    }
}

/** Keeps time from running backwards: an event earlier than the one before it takes that time. */
internal fun Sequence<UsageEventRecord>.correctTimeDrift(): Sequence<UsageEventRecord> {
    var last = Long.MIN_VALUE
    return map { e ->
        if (e.timestamp < last) e.copy(timestamp = last) else e.also { last = e.timestamp }
    }
}

/** A package whose first event in the window is a move to the background was in front since [windowStart]. */
internal fun Sequence<UsageEventRecord>.closeForegroundEvents(windowStart: Long): Sequence<UsageEventRecord> = sequence {
    val seen = HashSet<String>()
    for (e in this@closeForegroundEvents) {
        if (seen.add(e.packageName) && e.eventType == UsageEventRecord.BACKGROUND) {
            yield(UsageEventRecord(e.packageName, e.className, windowStart, UsageEventRecord.FOREGROUND))
        }
        yield(e)
    }
}

/** A move to the background of a package already in the background is marked EVENT_BACKGROUNDED. */
internal fun Sequence<UsageEventRecord>.markBackgrounded(): Sequence<UsageEventRecord> = sequence {
    val inFront = HashMap<String, Boolean>()
    for (e in this@markBackgrounded) {
        when (e.eventType) {
            UsageEventRecord.FOREGROUND -> { inFront[e.packageName] = true; yield(e) }
            UsageEventRecord.BACKGROUND ->
                if (inFront[e.packageName] == false) yield(e.copy(eventType = UsageEventRecord.EVENT_BACKGROUNDED))
                else { inFront[e.packageName] = false; yield(e) }
            else -> yield(e)
        }
    }
}

/** An event with the same package and type as the one just before it is marked EVENT_DUPLICATE. */
internal fun Sequence<UsageEventRecord>.duplicateContiguousEvents(): Sequence<UsageEventRecord> = sequence {
    var previous: UsageEventRecord? = null
    for (e in this@duplicateContiguousEvents) {
        val p = previous
        if (p != null && p.packageName == e.packageName && p.eventType == e.eventType) {
            yield(e.copy(eventType = UsageEventRecord.EVENT_DUPLICATE))
        } else {
            yield(e)
        }
        previous = e
    }
}

/** The events as rows of the local store. */
internal fun Sequence<UsageEventRecord>.mapTemporal(): Sequence<AppUsageEvent> =
    map { AppUsageEvent(it.packageName, it.timestamp, it.eventType, it.className) }
