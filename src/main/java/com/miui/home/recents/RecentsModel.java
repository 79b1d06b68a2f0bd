/*
 * Builds the recents task list on demand: getTaskStack asks the activity manager wrapper for
 * recent tasks and turns each into a Task carrying a key, a title, split-pair child keys, the lock
 * state and any cached thumbnail, in the order reported. There is one instance per process,
 * created lazily under the class lock and holding only the application context. Thumbnails are
 * only read here from the shared RecentsTaskLoader cache, never loaded, so a task whose thumbnail
 * was never put there gets null.
 */
package com.miui.home.recents;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.model.TaskStack;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * What recents knows of the device, one per process.
 */
public class RecentsModel {
    /**
     * Upper bound on the number of recent tasks requested in each getTaskStack call.
     */
    private static final int MAX_RECENT_TASKS = 50;
    private static RecentsModel sInstance;
    private final Context mContext;
    private final RecentsTaskLoader mTaskLoader = new RecentsTaskLoader();

    /**
     * The application context is kept, not the caller's, because the instance lives as long as the
     * process.
     */
    private RecentsModel(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so two first callers cannot create two instances; once one exists, the context
     * argument of later calls is ignored.
     */
    public static synchronized RecentsModel getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RecentsModel(context);
        }
        return sInstance;
    }

    public RecentsTaskLoader getTaskLoader() {
        return this.mTaskLoader;
    }

    /** The default display, or null when there is none. */
    public Display getDisplay() {
        return this.mContext.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
    }

    private static Task.TaskKey newTaskKey(ActivityManager.RecentTaskInfo info) {
        // The task id fills both of the first two key fields; the same key is used for the
        // thumbnail cache lookup below.
        return new Task.TaskKey(info.taskId, info.taskId, info.baseIntent, info.userId, info.lastActiveTime);
    }

    /** The task's description, else its activity's label; null when neither is there. */
    private String getTitle(ActivityManager.RecentTaskInfo info) {
        if (info.taskDescription != null && info.taskDescription.getLabel() != null) {
            return info.taskDescription.getLabel();
        }
        try {
            PackageManager pm = this.mContext.getPackageManager();
            // Reached when the description or its label is null; a component the package manager
            // cannot find yields null rather than an exception.
            return String.valueOf(pm.getActivityInfo(info.baseIntent.getComponent(), 0).loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The recent tasks of every user as the task service reports them now, most recent first. */
    public TaskStack getTaskStack() {
        List<Task> tasks = new ArrayList<>();
        for (ActivityManager.RecentTaskInfo info : ActivityManagerWrapper.getInstance().getRecentTasks(MAX_RECENT_TASKS, -1)) {
            Task task = new Task(newTaskKey(info));
            task.title = getTitle(info);
            task.titleDescription = task.title;
            // Only exactly two children count as a pair; zero, one or three or more leave the
            // child keys and titles unset.
            if (info.childrenTaskInfos != null && info.childrenTaskInfos.size() == 2) {
                // A split pair: the system reports its two tasks as the task's children.
                task.cti1Key = newTaskKey(info.childrenTaskInfos.get(0));
                task.cti2Key = newTaskKey(info.childrenTaskInfos.get(1));
                task.cti1TitleDescription = getTitle(info.childrenTaskInfos.get(0));
                task.cti2TitleDescription = getTitle(info.childrenTaskInfos.get(1));
            }
            task.isLocked = ActivityManagerWrapper.getInstance().isTaskLocked(info.taskId);
            // Cache lookup only: a miss leaves the thumbnail null and starts no load.
            task.thumbnail = this.mTaskLoader.getThumbnailCache(task.key);
            tasks.add(task);
        }
        TaskStack stack = new TaskStack();
        stack.setTasks(tasks);
        return stack;
    }
}
