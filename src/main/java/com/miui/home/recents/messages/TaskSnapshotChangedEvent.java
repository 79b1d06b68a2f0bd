/*
 * Immutable message pairing a task id with its new snapshot and that snapshot's thumbnail info, so
 * receivers can find the matching card by id.
 */
package com.miui.home.recents.messages;

import com.android.systemui.shared.recents.model.TaskThumbnailInfo;
import com.android.systemui.shared.recents.model.ThumbnailData;

/**
 * A task's snapshot was taken again.
 */
public class TaskSnapshotChangedEvent {
    public final int taskId;
    public final ThumbnailData snapshot;
    public final TaskThumbnailInfo taskThumbnailInfo;

    public TaskSnapshotChangedEvent(int taskId, ThumbnailData snapshot, TaskThumbnailInfo taskThumbnailInfo) {
        this.taskId = taskId;
        this.snapshot = snapshot;
        this.taskThumbnailInfo = taskThumbnailInfo;
    }
}
