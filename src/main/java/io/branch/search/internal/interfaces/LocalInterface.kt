/*
 * Runs all local work on one started HandlerThread. The SQLite store is built lazily on first use
 * and hands its own background work back to the same thread. initialize loads the shared settings,
 * registers the locale receiver and starts the daily cleaner. The remaining methods delegate to
 * the store, so the first of them to run builds it.
 */
package io.branch.search.internal.interfaces

import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import io.branch.search.BranchQueryHintRequest
import io.branch.search.BranchSearchInternal
import io.branch.search.DatabaseManager
import io.branch.search.DatabaseProvider
import io.branch.search.EventStore
import io.branch.search.EventTable
import io.branch.search.IBranchLocalQueryHintEvents
import io.branch.search.PackageEvent
import io.branch.search.SQLiteManager
import io.branch.search.SharedPrefsReader
import io.branch.search.TrackingStatusRecord
import io.branch.search.queryHints
import org.json.JSONObject

/**
 * The SDK's on-device side: the local store and downloaded databases, the thread their work runs
 * on, and the locale watch that refreshes them.
 */
class LocalInterface(private val search: BranchSearchInternal) : DatabaseProvider {
    /**
     * Started here so the looper exists when the Handler on the next line is created; an unstarted
     * thread has no looper.
     */
    private val thread = HandlerThread("BranchLocal").apply { start() }
    private val taskRunner = Handler(thread.looper)

    /**
     * Built on first access; the posting lambda sends the store's asynchronous work to the local
     * thread.
     */
    private val store: SQLiteManager by lazy {
        SQLiteManager(
            search.context,
            DatabaseManager(this, search.context, DEFAULT_CACHE_SIZE),
            { taskRunner.post(it) }
        )
    }

    fun getTaskRunner(): Handler = taskRunner

    /** Loads the settings, watches the locale and schedules the clean-up of old data. */
    fun initialize() {
        settings.reload(search.context)
        // Exported so the system's locale broadcast can reach the receiver.
        search.context.registerReceiver(LocaleChangeReceiver(this), IntentFilter(Intent.ACTION_LOCALE_CHANGED), android.content.Context.RECEIVER_EXPORTED)
        // The first clean-up is posted at once, so it queues behind any work already posted to the
        // thread.
        LocalInterfaceCleaner(this).schedule()
    }

    fun database(): SQLiteManager = store

    fun getEventStore(): EventStore = store.eventStore

    fun queryHint(request: BranchQueryHintRequest, events: IBranchLocalQueryHintEvents) {
        queryHints(search, request, events)
    }

    fun loadTrackingStatus(): TrackingStatusRecord? = store.loadTrackingStatus()

    fun saveTrackingStatus(status: TrackingStatusRecord) {
        store.saveTrackingStatus(status)
    }

    fun onPackageEvent(event: PackageEvent) {
        store.onPackageEvent(event)
    }

    fun putDatabaseVersions(payload: JSONObject) {
        store.putDatabaseVersions(payload)
    }

    /** Every downloaded database keeps all the event tables. */
    override fun observableWhitelists(dbName: String): MutableSet<EventTable> = EventTable.values().toMutableSet()

    companion object {
        // Passed to DatabaseManager when the store is created.
        const val DEFAULT_CACHE_SIZE = 25

        // One shared reader for the whole process; initialize reloads it from the context.
        @JvmField
        val settings: SharedPrefsReader = SharedPrefsReader.INSTANCE

        // Static accessors for Java callers that hold only the LocalInterface.
        @JvmStatic
        fun getSearch(localInterface: LocalInterface): BranchSearchInternal = localInterface.search

        @JvmStatic
        fun getStore(localInterface: LocalInterface): SQLiteManager = localInterface.store
    }
}

/** Runs the clean-up of old local data now and then every day on the local thread. */
class LocalInterfaceCleaner(@JvmField val localInterface: LocalInterface) {
    fun schedule() {
        // The clean-up runs on the local thread, so it is serialized with the store's other work.
        val runner = localInterface.getTaskRunner()
        runner.post(object : Runnable {
            override fun run() {
                CleanupTask(this@LocalInterfaceCleaner).run()
                // this is the anonymous Runnable, so the same task re-posts itself one interval
                // after each run finishes; calling schedule twice starts two chains.
                runner.postDelayed(this, CLEANUP_INTERVAL_MS)
            }
        })
    }

    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
         */
        const val CLEANUP_INTERVAL_MS = 24L * 60 * 60 * 1000
    }
}
