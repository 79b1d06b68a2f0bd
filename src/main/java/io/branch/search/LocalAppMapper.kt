package io.branch.search

import android.database.Cursor
import android.os.Process

/**
 * Reads the rows of a local query (package_name, name and optionally user_id) into app results,
 * ranked in row order.
 */
internal class LocalAppMapper(private val virtualRequest: VirtualRequest) :
    CursorMapper<BranchLocalAppResult?, List<BranchLocalAppResult>> {
    override fun readRow(cur: Cursor): BranchLocalAppResult? {
        val packageName = cur.getStringOrNull("package_name") ?: return null
        val name = cur.getStringOrNull("name") ?: packageName
        val userIndex = cur.getColumnIndex("user_id")
        val user = if (userIndex >= 0 && !cur.isNull(userIndex)) UserHandleFromIntLambda(cur.getInt(userIndex)) else Process.myUserHandle()
        return BranchLocalAppResult(packageName, name, user, virtualRequest.sessionId, virtualRequest.requestId, cur.position)
    }

    override fun combineRows(queryResults: List<BranchLocalAppResult?>): List<BranchLocalAppResult> =
        queryResults.filterNotNull()
}

/** Reads the rows of the hints query (column hint) in order. */
internal class QueryHintMapper(private val virtualRequest: VirtualRequest) : CursorMapper<BranchQueryHint?, List<BranchQueryHint>> {
    override fun readRow(cur: Cursor): BranchQueryHint? =
        cur.getStringOrNull("hint")?.let { BranchQueryHint(it, virtualRequest.requestId, cur.position) }

    override fun combineRows(queryResults: List<BranchQueryHint?>): List<BranchQueryHint> = queryResults.filterNotNull()
}

/** Resolves the binding "query" to the searched text, and every other key as [BindingResolver]. */
internal class QueryBinding(private val query: String?) : BindingResolver() {
    override fun resolve(key: String): String? = if (key == "query") query else super.resolve(key)
}
