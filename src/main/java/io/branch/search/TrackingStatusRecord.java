/*
 * Mutable row for the tracking status table: an integer status plus a timestamp. It writes both as
 * columns, maps the integer to a BranchTrackingStatus and compares by value.
 */
package io.branch.search;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TrackingStatusRecord implements ContentRecord {
    public int status;
    public long timestamp;

    public TrackingStatusRecord(int status, long timestamp) {
        this.status = status;
        this.timestamp = timestamp;
    }

    @NonNull
    @Override
    public TableType getTableType() {
        return TableType.TRACKING_STATUS;
    }

    @Override
    public void toContentValues(@NonNull ContentValues contentValues) {
        contentValues.put("status", status);
        contentValues.put("timestamp", timestamp);
    }

    @NonNull
    public BranchTrackingStatus getTrackingStatus() {
        // Only status 1 means opted in; 0 or any other value reads as opted out.
        return status == 1 ? BranchTrackingStatus.OPTED_IN : BranchTrackingStatus.OPTED_OUT;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Requires the exact same class, so subclasses never compare equal; both fields must then
        // match.
        if (o == null || TrackingStatusRecord.class != o.getClass()) return false;
        TrackingStatusRecord that = (TrackingStatusRecord) o;
        return timestamp == that.timestamp && status == that.status;
    }

    @NonNull
    @Override
    public String toString() {
        return "HistoricalTrackingStatus{" + "status=" + status + ", timestamp=" + timestamp + '}';
    }

}
