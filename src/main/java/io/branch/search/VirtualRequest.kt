/*
 * Collects one request's results, hints, unavailable apps, tracked entities and timings in
 * copy-on-write lists that any thread may add to. The id comes from the caller when it is
 * non-empty, or is a fresh random UUID. A shared counter numbers the requests of one search.
 * finish snapshots the results and writes one request row plus one entity row per known result
 * type on the local task thread. Later calls, and calls through flush, write nothing.
 */
package io.branch.search

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * One request of a search as the local store records it: its id, what it asked, the results it
 * got and their timings. [finish] writes it to the store once.
 */
class VirtualRequest(
    val request: Any?,
    val api: String,
    val entityType: String,
    val source: String?,
    requestId: String?,
    counter: AtomicInteger
) {
    /**
     * Leaves source null, so recordTiming keys this request by its entity type.
     */
    constructor(request: Any?, api: String, entityType: String, requestId: String?, counter: AtomicInteger) :
        this(request, api, entityType, null, requestId, counter)

    /**
     * A null or empty id is replaced by a random UUID. The counter is incremented before use, so
     * the first request on a fresh counter gets the suffix ":1".
     */
    @JvmField
    val requestId: String = requestId?.takeIf { it.isNotEmpty() } ?: newRequestId()

    /** What results report their clicks to. */
    @JvmField
    val mediator: VirtualRequest = this

    /** This request's id within the search, e.g. "r1:2". */
    val id: String = "${this.requestId}:${counter.incrementAndGet()}"

    /**
     * Read once at construction; null when the SDK has no instance or no session manager.
     */
    val sessionId: String? = BranchSearchInternal.getInstance()?.sessionManager?.sessionId

    /**
     * Start time in milliseconds; recordTiming measures elapsed time from it, and finish stores it
     * on every row.
     */
    val timestamp: Long = System.currentTimeMillis()

    /**
     * Each add copies the backing array, so callbacks can add while another thread iterates or
     * snapshots.
     */
    private val results = CopyOnWriteArrayList<Any>()
    private val unavailable = CopyOnWriteArrayList<String>()
    private val tracked = CopyOnWriteArrayList<Any>()
    val timings = CopyOnWriteArrayList<Pair<String, Long>>()
    /**
     * Flips once, in finish, and never resets.
     */
    private val finished = AtomicBoolean(false)

    fun addResult(result: Any) {
        results.add(result)
    }

    /**
     * Returns the live list; each iteration over it sees the contents as they were when the
     * iterator was made.
     */
    fun getResults(): List<Any> = results

    /**
     * Hints share the results list; finish stores them under their position in it.
     */
    fun recordHint(hint: BranchQueryHint) {
        results.add(hint)
    }

    /** Adds the other request's time to this one's timings. */
    fun recordTiming(other: VirtualRequest) {
        // e.g. api "search" with no source and entity type "app" is keyed "search:app", with the
        // milliseconds since that request was built.
        timings.add(Pair(other.api + ":" + (other.source ?: other.entityType), System.currentTimeMillis() - other.timestamp))
    }

    fun markUnavailable(app: BranchBaseAppResult<*>, reason: String) {
        unavailable.add("${app.packageName}: $reason")
    }

    fun trackEntity(entity: Any) {
        tracked.add(entity)
    }

    fun flush() = finish()

    /** Writes the request and its results to the local store, once. */
    fun finish() {
        // Only the first caller passes the compare-and-set; every later call returns here.
        if (!finished.compareAndSet(false, true)) return
        val search = BranchSearchInternal.getInstance() ?: return
        val query = (request as? BranchBaseRequest)?.query
        val store = search.localInterface.database().eventStore
        // Copied on the calling thread, so results added after finish are not written.
        val snapshot = results.toList()
        // Rows are written on the local handler thread; a failure is logged and never reaches the
        // caller.
        search.localInterface.getTaskRunner().post {
            try {
                // The normalized query is stored only when the request is a BranchBaseRequest with
                // a query; otherwise it is null.
                store.insertRequest(PendingEvent(requestId, timestamp, api, query), query?.let { SearchTextNormalizer.normalize(it, true) })
                // Apps are keyed by resultId with their package name, and suggestions by resultId
                // with their text. A hint is keyed by its index, e.g. a hint in slot 3 gets id 3.
                // Other types are skipped.
                snapshot.forEachIndexed { index, result ->
                    when (result) {
                        is BranchBaseAppResult<*> -> store.insertEntity(requestId, result.resultId, null, result.packageName, timestamp)
                        is BranchAutoSuggestion -> store.insertEntity(requestId, result.resultId, result.suggestion, null, timestamp)
                        is BranchQueryHint -> store.insertEntity(requestId, index, result.hint, null, timestamp)
                    }
                }
            } catch (e: Exception) {
                Logger.logWithException("VirtualRequest.finish", "request $requestId not recorded", e)
            }
        }
    }

    override fun toString(): String = "VirtualRequest(id=$id, api=$api, results=${results.size})"

    companion object {
        @JvmStatic
        fun newRequestId(): String = UUID.randomUUID().toString()

        @JvmStatic
        fun newCounter(): AtomicInteger = AtomicInteger()

        @JvmStatic
        fun newId(): AtomicInteger = AtomicInteger()

        @JvmStatic
        fun defaultParams(): AtomicInteger = AtomicInteger()
    }
}
