/*
 * Record of one offload: its id, session ids, byte and payload counts.
 */
package io.branch.search

internal data class OffloadFuture(
    val id: String,
    val sessionIds: Collection<String>,
    val uncompressedByteCount: Long,
    val payloadCount: Int
)
