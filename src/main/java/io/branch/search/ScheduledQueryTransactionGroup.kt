package io.branch.search

/**
 * This class models data about a transaction group of scheduled queries.
 */
internal data class ScheduledQueryTransactionGroup(
    val transactionGroupId: Int?,
    val scheduledQueries: MutableList<ScheduledQuery>
)
