package io.branch.search

import android.content.Context
import androidx.room.Room
import io.branch.search.internal.sqlite.SQLiteDBInner
import java.util.concurrent.Executor
import org.json.JSONObject

/**
 * The SDK's local data: the Room store of clicks, app usage, requests and the tracking history,
 * and the downloaded databases that serve the local queries.
 */
class SQLiteManager internal constructor(
    context: Context,
    internal val rawDatabases: DatabaseManager,
    private val executor: Executor
) {
    @JvmField
    val database: SQLiteDBInner = Room.databaseBuilder(context, SQLiteDBInner::class.java, SQLiteDBInner.NAME).build()

    @JvmField
    val eventStore = EventStore(database)

    fun loadTrackingStatus(): TrackingStatusRecord? = database.trackingStatusDao().getLatest()

    fun saveTrackingStatus(status: TrackingStatusRecord) {
        executor.execute(SetTrackingStatusTask(this, status))
    }

    fun onPackageEvent(event: PackageEvent) {
        executor.execute { database.searchClickDao().insertAppClick(event) }
    }

    fun recordUsageEvents(events: List<AppUsageEvent>) {
        database.appUsageEventDao().insert(events)
    }

    /** Keeps the newest clicks and usage totals and the last week of requests. */
    fun cleanup() {
        database.searchClickDao().trimAppClicks(MAX_APP_CLICKS)
        database.appUsageStatsDao().trim(MAX_USAGE_STATS)
        eventStore.deleteRequestsBefore(System.currentTimeMillis() - MAX_REQUEST_AGE_MS)
    }

    fun clearData() {
        database.clearAllTables()
    }

    /** Runs the stored query of [type]; a database without it fails as not ready. */
    internal fun <T, R> query(type: QueryType, accum: CursorMapper<T, R>, query: String? = null): Outcome<BranchLocalError, R> =
        try {
            Outcome.Success(rawDatabases.query(type, QueryBinding(query), accum))
        } catch (e: BranchLocalError) {
            Outcome.Error(e)
        } catch (e: IllegalStateException) {
            Outcome.Error(BranchLocalError.DBNotReady(e.message ?: type.name))
        } catch (e: android.database.SQLException) {
            Outcome.Error(BranchLocalError.CorruptDB(e.message ?: type.name))
        }

    /** The local ads that go with a search, from the database serving LOCAL_SEARCH_ADS. */
    fun queryAds(request: BranchLocalSearchRequest, virtualRequest: VirtualRequest): Outcome<BranchLocalError, AdsResult> =
        query(QueryType.LOCAL_SEARCH_ADS, LocalAppMapper(virtualRequest), request.query).toAds()

    fun queryZeroStateAds(virtualRequest: VirtualRequest): Outcome<BranchLocalError, AdsResult> =
        query(QueryType.ZERO_STATE_ADS, LocalAppMapper(virtualRequest)).toAds()

    private fun Outcome<BranchLocalError, List<BranchLocalAppResult>>.toAds(): Outcome<BranchLocalError, AdsResult> =
        when (this) {
            is Outcome.Success -> Outcome.Success(AdsResult(value))
            is Outcome.Error -> this
        }

    /** The stored local search, with the query bound as the binding "query". */
    fun queryLocalSearch(request: BranchLocalSearchRequest, virtualRequest: VirtualRequest): Outcome<BranchLocalError, List<BranchLocalAppResult>> =
        query(QueryType.LOCAL_SEARCH, LocalAppMapper(virtualRequest), request.query)

    fun queryHints(virtualRequest: VirtualRequest): Outcome<BranchLocalError, List<BranchQueryHint>> =
        query(QueryType.QUERY_HINTS, QueryHintMapper(virtualRequest))

    fun queryZeroState(virtualRequest: VirtualRequest): Outcome<BranchLocalError, List<BranchLocalAppResult>> =
        query(QueryType.ZERO_STATE, LocalAppMapper(virtualRequest))

    fun putDatabaseVersions(payload: JSONObject) {
        rawDatabases.putDatabaseVersions(payload)
    }

    companion object {
        const val MAX_APP_CLICKS = 500
        const val MAX_USAGE_STATS = 200
        const val MAX_REQUEST_AGE_MS = 7L * 24 * 60 * 60 * 1000
    }
}
