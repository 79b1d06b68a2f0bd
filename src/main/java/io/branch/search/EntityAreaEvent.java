/*
 * Holds one measured area of a result entity over a time span and writes it as a row of the entity
 * area table. The schema text gives its columns, and toContentValues fills each insert.
 */
package io.branch.search;

import android.content.ContentValues;

import java.util.Objects;

public class EntityAreaEvent implements ContentRecord {

    /**
     * Column definitions without a CREATE TABLE prefix. The primary key joins request_id,
     * result_id, start_time and duration, so the same result reported twice with equal timing maps
     * to one key; entity_id is the only nullable column.
     */
    static String schema = (
            "`request_id` TEXT NOT NULL, " +
                    "`result_id` INTEGER NOT NULL, " +
                    "`entity_id` TEXT, " +
                    "`area` FLOAT NOT NULL, " +
                    "`start_time` INTEGER NOT NULL, " +
                    "`duration` INTEGER NOT NULL," +
                    "PRIMARY KEY(" +
                    "`request_id`, " +
                    "`result_id`, " +
                    "`start_time`, " +
                    "`duration" +
                    "`)");

    final String requestId;
    final int resultId;
    final String entityId;
    final float area;
    final long startTime;
    final long duration;

    EntityAreaEvent(final String requestId,
                           final int resultId,
                           final String entityId,
                           final float area,
                           final long startTime,
                           final long duration) {

        this.requestId = requestId;
        this.resultId = resultId;
        this.entityId = entityId;
        this.area = area;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public EventTable getTableType() {
        return EventTable.ENTITY_AREA_EVENT;
    }

    /**
     * Keys must match the column names in schema exactly; a null entityId is stored as NULL.
     */
    @Override
    public void toContentValues(ContentValues values) {
        values.put("request_id", requestId);
        values.put("result_id", resultId);
        values.put("entity_id", entityId);
        values.put("area", area);
        values.put("start_time", startTime);
        values.put("duration", duration);
    }

    /**
     * Float.compare makes NaN equal to NaN while 0.0f and -0.0f differ; entityId goes through
     * Objects.equals because it may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EntityAreaEvent.class != o.getClass()) return false;
        EntityAreaEvent that = (EntityAreaEvent) o;
        return resultId == that.resultId &&
                Float.compare(that.area, area) == 0 &&
                startTime == that.startTime &&
                duration == that.duration &&
                requestId.equals(that.requestId) &&
                Objects.equals(entityId, that.entityId);
    }
}
