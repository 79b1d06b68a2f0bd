package io.branch.search

/**
 * This class models data about a transaction group of scheduled queries.
 */
internal data class ScheduledQueryTransactionGroup(
    val transaction_group_id: Int?,
    val scheduled_queries: List<ScheduledQuery>
)
