/*
 * Keeps offload records in a map keyed by a random UUID; saving creates and stores a record, and
 * getSession hands it back while removing it, so each record can be fetched only once.
 */
package io.branch.search

import java.util.HashMap
import java.util.UUID

internal class InMemoryOffloadStore(
    private val associations: MutableMap<String, OffloadFuture> = HashMap()
) : SessionStore {

    override fun saveSession(sessionIds: Collection<String>, uncompressedByteCount: Long): OffloadFuture {
        val future = OffloadFuture(
            id = UUID.randomUUID().toString(),
            sessionIds = sessionIds,
            uncompressedByteCount = uncompressedByteCount,
            payloadCount = sessionIds.size
        )

        associations[future.id] = future

        return future
    }

    /**
     * Gives an empty set for unknown ids and, unlike getSession, leaves the record in place.
     */
    override fun getSessionIds(id: String): Collection<String> =
        if (hasSession(id)) associations[id]?.sessionIds ?: emptySet() else emptySet()

    override fun getSession(id: String): OffloadFuture? =
        associations.remove(id)

    override fun hasSession(id: String): Boolean =
        id in associations.keys
}
