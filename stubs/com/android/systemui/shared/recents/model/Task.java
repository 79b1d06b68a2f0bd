// Stand-in for the system UI shared library's recents Task model (vendor fork): one recent task,
// or a pair of tasks shown together in split screen (cti1Key and cti2Key).
package com.android.systemui.shared.recents.model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;

import miui.app.MiuiFreeFormManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Task {
    /** The "camera in use on another device" badge, set from the vtcamera broadcast. */
    public static boolean sVtCameraEnabled;
    public static String sVtCameraDeviceName = "";
    public static String sVtCameraTaskText = "";

    public TaskKey key;
    /** The two tasks of a split pair, or null. */
    public TaskKey cti1Key;
    public TaskKey cti2Key;
    public String title;
    public String titleDescription;
    public String cti1TitleDescription;
    public String cti2TitleDescription;
    public boolean isLocked;
    /** The app's content is hidden behind the app lock. */
    public boolean isAccessLocked;
    /** Screen recording or casting runs in the task; its content is shown blurred. */
    public boolean isScreening;
    public boolean isPrivacyProtected;
    /** The task's window is a small (freeform) window right now, so its card is hidden. */
    public boolean isNeedHide;
    /** Whether the task can go into split screen. */
    public boolean supportsSplit = true;
    /** A split pair: the first (left or top) half's bounds, and its share of the screen. */
    public Rect stagedSplitBounds;
    public float leftOrTopPercent = 0.5f;
    public ThumbnailData thumbnail;
    public ThumbnailData secondThumbnail;
    private final List<TaskCallbacks> mCallbacks = new ArrayList<>();

    public Task(TaskKey key) {
        this.key = key;
    }

    public boolean hasMultipleTasks() {
        return this.cti1Key != null && this.cti2Key != null;
    }

    public boolean isSupportSplit() {
        return this.supportsSplit;
    }

    public boolean showScreeningIcon() {
        return this.isScreening;
    }

    public boolean showPrivacyProtectIcon() {
        return this.isPrivacyProtected;
    }

    public boolean showWorldCirculateIcon() {
        return this.key.isWorldCirculate;
    }

    /** The "camera used by another device" badge shows on the camera app's own task. */
    public boolean showVTCameraIcon() {
        return sVtCameraEnabled && !hasMultipleTasks();
    }

    public boolean isBlurThumbnail() {
        return this.isScreening || this.isPrivacyProtected;
    }

    /** Marks the task hidden while one of its packages is shown in a small window. */
    public void updateIsNeedHideState(java.util.Set<MiuiFreeFormManager.MiuiFreeFormStackInfo> smallWindows, boolean isTouchSingleApp) {
        this.isNeedHide = false;
        if (smallWindows == null || isTouchSingleApp) {
            return;
        }
        for (MiuiFreeFormManager.MiuiFreeFormStackInfo info : smallWindows) {
            if (info.userId == this.key.userId && Objects.equals(info.packageName, this.key.getPackageName())) {
                this.isNeedHide = true;
            }
        }
    }

    public boolean isSameTaskFromId(int taskId) {
        return getTaskKey(taskId) != null;
    }

    /** The key with this task id: the task's own or one half's of a split pair; null if none. */
    public TaskKey getTaskKey(int taskId) {
        if (this.key.id == taskId) {
            return this.key;
        }
        if (isMultiPrimaryTask(taskId)) {
            return this.cti1Key;
        }
        return isMultiSecondTask(taskId) ? this.cti2Key : null;
    }

    public boolean isMultiPrimaryTask(int taskId) {
        return hasMultipleTasks() && this.cti1Key.id == taskId;
    }

    public boolean isMultiSecondTask(int taskId) {
        return hasMultipleTasks() && this.cti2Key.id == taskId;
    }

    /** The first half's share of a split pair, or the second's. */
    public float getLeftOrTopPercent(boolean second) {
        return second ? 1.0f - this.leftOrTopPercent : this.leftOrTopPercent;
    }

    public String printDetail() {
        return toString() + " title=" + this.title + (hasMultipleTasks() ? " pair=" + this.cti1Key + "," + this.cti2Key : "");
    }

    public long getLastActiveTime() {
        return this.key.lastActiveTime;
    }

    public ComponentName getTopComponent() {
        return this.key.getComponent();
    }

    public void addCallback(TaskCallbacks callback) {
        if (!this.mCallbacks.contains(callback)) {
            this.mCallbacks.add(callback);
        }
    }

    public void removeCallback(TaskCallbacks callback) {
        this.mCallbacks.remove(callback);
    }

    /** Hands the loaded thumbnail to the views bound to this task. */
    public void notifyTaskDataLoaded(ThumbnailData thumbnailData, TaskThumbnailInfo thumbnailInfo) {
        this.thumbnail = thumbnailData;
        for (TaskCallbacks callback : new ArrayList<>(this.mCallbacks)) {
            callback.onTaskDataLoaded(this, thumbnailInfo);
        }
    }

    public void setLocked(boolean locked) {
        this.isLocked = locked;
        for (TaskCallbacks callback : new ArrayList<>(this.mCallbacks)) {
            callback.onLockedChanged(locked);
        }
    }

    @Override
    public String toString() {
        return "Task{" + this.key + (this.isLocked ? " locked" : "") + "}";
    }

    public interface TaskCallbacks {
        void onTaskDataLoaded(Task task, TaskThumbnailInfo thumbnailInfo);

        /** A split pair's two thumbnails were loaded. */
        void onTaskDataLoaded(Task task, TaskThumbnailInfo thumbnailInfo, TaskThumbnailInfo secondThumbnailInfo);

        void onTaskDataUnloaded();

        void onTaskStackIdChanged();

        void onLockedChanged(boolean isLocked);
    }

    public static class TaskKey {
        public final int id;
        public final int stackId;
        public final Intent baseIntent;
        public final int userId;
        public long lastActiveTime;
        /** The task runs on another device ("world circulate"); its platform and name. */
        public boolean isWorldCirculate;
        public String worldCirculateTargetDevicePlatform;
        public String worldCirculateTargetDeviceDeviceName;

        public TaskKey(int id, int stackId, Intent baseIntent, int userId, long lastActiveTime) {
            this.id = id;
            this.stackId = stackId;
            this.baseIntent = baseIntent;
            this.userId = userId;
            this.lastActiveTime = lastActiveTime;
        }

        public ComponentName getComponent() {
            return this.baseIntent.getComponent();
        }

        public String getPackageName() {
            ComponentName component = getComponent();
            return component != null ? component.getPackageName() : this.baseIntent.getPackage();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TaskKey && ((TaskKey) o).id == this.id && ((TaskKey) o).userId == this.userId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.id, this.userId);
        }

        @Override
        public String toString() {
            return "id=" + this.id + " user=" + this.userId + " " + getComponent();
        }
    }
}
