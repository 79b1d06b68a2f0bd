package com.miui.home.recents;

import android.app.ActivityManager;
import android.content.ComponentName;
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
    private static final int MAX_RECENT_TASKS = 50;
    private static RecentsModel sInstance;
    private final Context mContext;
    private final RecentsTaskLoader mTaskLoader = new RecentsTaskLoader();

    private RecentsModel(Context context) {
        this.mContext = context.getApplicationContext();
    }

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

    /** The activity's label, for a task that has no description; null when it is not installed. */
    private String getActivityLabel(ComponentName component) {
        try {
            PackageManager pm = this.mContext.getPackageManager();
            return String.valueOf(pm.getActivityInfo(component, 0).loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The recent tasks of every user as the task service reports them now, most recent first. */
    public TaskStack getTaskStack() {
        List<Task> tasks = new ArrayList<>();
        for (ActivityManager.RecentTaskInfo info : ActivityManagerWrapper.getInstance().getRecentTasks(MAX_RECENT_TASKS, -1)) {
            Task task = new Task(new Task.TaskKey(info.taskId, info.taskId, info.baseIntent, info.userId, info.lastActiveTime));
            String label = info.taskDescription != null ? info.taskDescription.getLabel() : null;
            task.title = label != null ? label : getActivityLabel(info.baseIntent.getComponent());
            task.titleDescription = task.title;
            task.isLocked = ActivityManagerWrapper.getInstance().isTaskLocked(info.taskId);
            task.thumbnail = this.mTaskLoader.getThumbnailCache(task.key);
            tasks.add(task);
        }
        TaskStack stack = new TaskStack();
        stack.setTasks(tasks);
        return stack;
    }
}
