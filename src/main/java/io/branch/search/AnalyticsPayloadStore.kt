/*
 * Collects persisted analytics entries into JSON upload payloads and tracks which entries went
 * into each upload through sessions kept by a SessionStore. buildPayload picks entries with
 * selectEntries and records their ids and total size as a new session. It returns that session id
 * with the JSON. flushSession later deletes a session's listed entries from the RuleStore.
 * SharedPreferences holds the previous window id and a persisted payload key that every
 * construction removes.
 */
package io.branch.search

import android.content.Context
import android.content.SharedPreferences

class AnalyticsPayloadStore(
    private val sharedPrefs: SharedPreferences,
    private val analyticsPersistence: RuleStore,
    private val offloadManager: SessionStore
) {

    constructor(context: Context) : this(
        BranchSharedPrefs.get(context, BranchSharedPrefs.Files.analytics),
        AnalyticsPersistenceImpl(AppContext(context)),
        InMemoryOffloadStore()
    )

    init {
        clearPersistedPayload()
    }

    /*
     * Maps each chosen entry to its payload. Entries without a known size or without a payload
     * are skipped, and no more entries are taken once maxCount entries or maxSize in total are reached.
     */
    fun selectEntries(maxCount: Int, maxSize: Long): Map<AnalyticsEntry, String> {
        var count = 0
        var totalSize = 0L
        return analyticsPersistence.getRules().mapNotNull {
            val size = it.size()
            // Limits are checked before an entry is added, so the last entry taken may push
            // totalSize past maxSize. For example, with maxCount 2, maxSize 100 and sizes 60, -1,
            // 50, 30, the entries of 60 and 50 are taken (total 110) and 30 is skipped.
            if (size == -1L || count >= maxCount || totalSize >= maxSize) {
                return@mapNotNull null
            }
            val payload = it.payload() ?: return@mapNotNull null
            count++
            totalSize += size
            Pair(it, payload)
        }.toMap()
    }

    fun buildPayload(branchKey: String, maxCount: Int, maxSize: Long): Pair<String, String>? {
        return try {
            val entries = selectEntries(maxCount, maxSize)
            if (entries.isEmpty()) {
                return null
            }
            // Each payload string is placed into the analytics array as is, so it must already be
            // a JSON value.
            val payload = """{"branch_key":"$branchKey","timestamp":${System.currentTimeMillis()},""" +
                """"analytics":[${entries.values.joinToString(",")}]}"""
            return Pair(
                offloadManager.saveSession(
                    entries.keys.map {
                        it.id()
                    },
                    entries.keys.map { it.size() }.sum()
                ).id,
                payload
            )
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    fun clearPersistedPayload() {
        sharedPrefs.edit().remove("persistedAnalyticsPayload").apply()
    }

    fun flushSession(sessionId: String) {
        if (offloadManager.hasSession(sessionId)) {
            offloadManager.getSessionIds(sessionId).forEach {
                analyticsPersistence.removeEntry(it)
            }
            offloadManager.getSession(sessionId)?.apply {
            }
        }
    }

    fun storePayload(
        sessionId: String,
        maxFileSize: Int,
        payload: () -> String?
    ) {
        if (offloadManager.hasSession(sessionId)) {
            offloadManager.getSession(sessionId) ?: return
        } else {
            // The payload lambda runs only when no session has this id, and a null result stores
            // nothing.
            payload()?.let {
                analyticsPersistence.storeEntry(sessionId, it, maxFileSize)
            }
        }
    }

    /*
     * the window id stored by setPrevWindowId, or null if none was stored
     */
    fun getPrevWindowId() = sharedPrefs.getString("prev_analytics_window_id", null)

    fun setPrevWindowId(value: String) = sharedPrefs.edit().putString("prev_analytics_window_id", value).apply()

    companion object
}
