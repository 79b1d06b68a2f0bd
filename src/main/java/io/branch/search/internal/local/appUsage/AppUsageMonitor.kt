/*
 * Registers with the configuration at construction, and on each sync that is not opted out posts
 * sync to the local thread. sync reads the last copy time from its own preferences file and reads
 * foreground and background events in chunks. It records each chunk in the store and then moves
 * the stamp to now.
 */
package io.branch.search.internal.local.appUsage

import io.branch.search.BranchConfiguration
import io.branch.search.BranchSearchInternal
import io.branch.search.ConfigurationSyncListener
import io.branch.search.UsageEventReader
import io.branch.search.UsageEventRecord
import io.branch.search.UsageManager
import android.content.Context

/**
 * Copies the system's app usage events into the local store each time the configuration syncs,
 * from where the last copy ended (at most one day back).
 */
internal class AppUsageMonitor(private val search: BranchSearchInternal) : ConfigurationSyncListener {
    init {
        // Constructing the monitor is enough to receive syncs.
        search.configuration.addListener(this)
    }

    override fun onConfigurationSynced(configuration: BranchConfiguration) {
        // An opted-out configuration copies nothing and leaves the stamp as it is.
        if (configuration.isOptedOut) return
        val local = search.localInterface ?: return
        local.getTaskRunner().post { sync() }
    }

    fun sync() {
        val prefs = search.context.getSharedPreferences("branch_app_usage", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        // e.g. with no stamp (0) the window starts a day before now; with a stamp two hours old it
        // starts at that stamp.
        val from = maxOf(prefs.getLong(KEY_LAST_SYNC, 0L), now - MAX_WINDOW_MS)
        val reader = UsageEventReader(UsageManager(search.context), setOf(UsageEventRecord.FOREGROUND, UsageEventRecord.BACKGROUND))
        val store = search.localInterface.database()
        reader.chunkedEventsBetween(from, now).forEach { store.recordUsageEvents(it) }
        // The stamp is written only after every chunk is recorded, so a throw during recording
        // means the next sync reads the same window again.
        prefs.edit().putLong(KEY_LAST_SYNC, now).apply()
    }

    companion object {
        const val KEY_LAST_SYNC = "last_sync"
        const val MAX_WINDOW_MS = 24L * 60 * 60 * 1000
    }
}
