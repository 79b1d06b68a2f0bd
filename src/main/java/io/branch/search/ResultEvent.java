/*
 * Records one search result event, tying a session, request, result id, package and entity to a
 * timestamp. toContentValues writes it as one row of the result event table, and equals and
 * hashCode cover all six fields.
 */
package io.branch.search;

import android.content.ContentValues;

public class ResultEvent implements ContentRecord {

    final String sessionId;
    final long timestamp;

    final String packageName;
    final String entityId;

    final String requestId;

    final int resultId;

    ResultEvent(final String sessionId,
                       final String requestId,
                       final long timestamp,
                       final String packageName,
                       final int resultId,
                       final String entityId) {

        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.requestId = requestId;
        this.resultId = resultId;
        this.packageName = packageName;
        this.entityId = entityId;
    }

    @Override
    public EventTable getTableType() {
        return EventTable.RESULT_EVENT;
    }

    /**
     * Each field goes under its snake_case column key, with resultId stored as an integer.
     */
    @Override
    public void toContentValues(ContentValues values) {
        values.put("session_id", sessionId);
        values.put("timestamp", timestamp);
        values.put("request_id", requestId);
        values.put("result_id", resultId);
        values.put("package_name", packageName);
        values.put("entity_id", entityId);
    }

    /**
     * Primitive fields are compared first, so unequal timestamps or result ids return false before
     * any string comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ResultEvent.class != o.getClass()) return false;
        ResultEvent that = (ResultEvent) o;
        return timestamp == that.timestamp &&
                resultId == that.resultId &&
                sessionId.equals(that.sessionId) &&
                requestId.equals(that.requestId) &&
                packageName.equals(that.packageName) &&
                entityId.equals(that.entityId);
    }

    /**
     * Null-tolerant 31-based hash over the same six fields. The timestamp folds its halves by XOR,
     * so 4294967301 contributes 4, and resultId adds its value directly.
     */
    @Override
    public int hashCode() {
        int result = sessionId != null ? sessionId.hashCode() : 0;
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (requestId != null ? requestId.hashCode() : 0);
        result = 31 * result + resultId;
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (entityId != null ? entityId.hashCode() : 0);
        return result;
    }
}
