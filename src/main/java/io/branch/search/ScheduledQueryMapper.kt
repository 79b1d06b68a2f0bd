/*
 * Reads each scheduled-query row into a ScheduledQuery, then folds the rows, in the order they
 * arrive, into transaction groups. Rows that sit next to each other and share a non-null
 * transaction_group_id join one group. A row with a null id always starts a group of its own.
 */
package io.branch.search

import android.database.Cursor

internal class ScheduledQueryMapper : CursorMapper<ScheduledQuery, List<ScheduledQueryTransactionGroup>> {
    override fun readRow(cur: Cursor) = ScheduledQuery(
        cur.getInt("query_id"),
        cur.getString("query"),
        cur.getStringOrNull("bindings"),
        cur.getString("should_execute_now_query"),
        cur.getStringOrNull("should_execute_now_query_bindings"),
        cur.getInt("weight"),
        cur.getIntOrNull("transaction_group_id"),
        cur.getInt("uses_cursor") == 1
    )

    override fun combineRows(scheduledQueries: List<ScheduledQuery>): List<ScheduledQueryTransactionGroup> {
        val groupedScheduledQueries = mutableListOf<ScheduledQueryTransactionGroup>()

        for (scheduledQuery in scheduledQueries) {
            // A new group starts when there is none yet, when the id changes, or when the id is
            // null. Example: ids [1, 1, null, null, 2, 1] give groups [1: two rows], [null],
            // [null], [2], [1]. The last 1 is not merged with the first group because grouping
            // only looks at the previous group.
            if (groupedScheduledQueries.size == 0 ||
                groupedScheduledQueries.last().transactionGroupId != scheduledQuery.transactionGroupId ||
                scheduledQuery.transactionGroupId == null
            ) {
                groupedScheduledQueries.add(
                    ScheduledQueryTransactionGroup(
                        scheduledQuery.transactionGroupId,
                        mutableListOf(scheduledQuery)
                    )
                )
            } else {
                groupedScheduledQueries.last().scheduledQueries.add(scheduledQuery)
            }
        }

        return groupedScheduledQueries
    }

}
