package com.miui.home.recents;

import android.content.Context;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.model.TaskThumbnailInfo;
import com.android.systemui.shared.recents.model.ThumbnailData;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the thumbnails of the recent tasks once loaded, by task key.
 */
public class RecentsTaskLoader {
    private final Map<Task.TaskKey, ThumbnailData> mThumbnailCache = new HashMap<>();
    private final ThumbnailBlurManager mBlurManager = new ThumbnailBlurManager();

    public synchronized void putThumbnailCache(Task.TaskKey key, ThumbnailData data) {
        this.mThumbnailCache.put(key, data);
    }

    public synchronized ThumbnailData getThumbnailCache(Task.TaskKey key) {
        return this.mThumbnailCache.get(key);
    }

    public synchronized void removeThumbnailCache(Task.TaskKey key) {
        this.mThumbnailCache.remove(key);
    }

    /**
     * A task shown blurred got a new snapshot: it is blurred, then kept for the key and handed to
     * the task's views (the first or second half of a pair).
     */
    public void updateBlurThumbnail(Context context, Task task, Task.TaskKey key, ThumbnailData snapshot, TaskThumbnailInfo thumbnailInfo) {
        this.mBlurManager.blur(snapshot, blurred -> {
            putThumbnailCache(key, blurred);
            if (task.hasMultipleTasks() && key.equals(task.cti2Key)) {
                task.secondThumbnail = blurred;
                task.notifyTaskDataLoaded(task.thumbnail, thumbnailInfo);
            } else {
                task.notifyTaskDataLoaded(blurred, thumbnailInfo);
            }
        });
    }
}
