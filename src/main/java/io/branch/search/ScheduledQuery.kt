package io.branch.search

/** One row of scheduled_queries: a query run when its should-execute-now query says so. */
internal data class ScheduledQuery(
    val queryId: Int,
    val query: String,
    val bindings: String?,
    val shouldExecuteNowQuery: String,
    val shouldExecuteNowQueryBindings: String?,
    val weight: Int,
    val transactionGroupId: Int?,
    val usesCursor: Boolean
)
