/*
 * Records a package event for a session and request and writes it as one row of the package event
 * table through toContentValues. equals and hashCode compare all four fields.
 */
package io.branch.search;

import android.content.ContentValues;

public class PackageEvent implements ContentRecord {

    final String sessionId;
    final long timestamp;

    final String packageName;

    final String requestId;

    PackageEvent(final String sessionId,
                        final String requestId,
                        final long timestamp,
                        final String packageName) {

        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.requestId = requestId;
        this.packageName = packageName;
    }

    @Override
    public EventTable getTableType() {
        return EventTable.PACKAGE_EVENT;
    }

    /**
     * Each field goes under its snake_case column key, with the timestamp stored as a long.
     */
    @Override
    public void toContentValues(ContentValues values) {
        values.put("session_id", sessionId);
        values.put("timestamp", timestamp);
        values.put("request_id", requestId);
        values.put("package_name", packageName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PackageEvent.class != o.getClass()) return false;
        PackageEvent that = (PackageEvent) o;
        return timestamp == that.timestamp &&
                sessionId.equals(that.sessionId) &&
                requestId.equals(that.requestId) &&
                packageName.equals(that.packageName);
    }

    /**
     * Null-tolerant 31-based hash in which a null field contributes 0. The long timestamp is
     * folded by XOR of its high and low halves, so 4294967301 (high 1, low 5) contributes 4.
     */
    @Override
    public int hashCode() {
        int result = sessionId != null ? sessionId.hashCode() : 0;
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (requestId != null ? requestId.hashCode() : 0);
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        return result;
    }
}
