// Stand-in for the system UI shared library's ActivityManagerWrapper: the launcher's way to the
// activity-task manager. Off the device it is itself the task service: it reports the recent
// tasks set through setRecentTasks, launching one brings it to the front and removing one drops
// it, a split pair becomes one task (its two tasks as children), and task-stack listeners hear
// of each change; a recents animation hands over the front task's window. Back navigation is
// asked of the framework service by reflection. As the vendor activity manager it tells activity
// observers of the activity a launch brings to the front, and as the window manager it runs a
// launch's remote animation over the task's window.
package com.android.systemui.shared.recents.system;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.ActivityTaskManager;
import android.app.IMiuiActivityObserver;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.utilities.ShellTransitionCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityManagerWrapper {
    private static final String TAG = "ActivityManagerWrapper";
    private static final ActivityManagerWrapper sInstance = new ActivityManagerWrapper();

    private final List<ActivityManager.RecentTaskInfo> mRecentTasks = new ArrayList<>();
    private final java.util.Set<Integer> mLockedTaskIds = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    private final List<TaskStackChangeListener> mTaskStackListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static ActivityManagerWrapper getInstance() {
        return sInstance;
    }

    /** The stand-in's own API: the recent tasks, most recent first. */
    public void setRecentTasks(List<ActivityManager.RecentTaskInfo> tasks) {
        synchronized (this.mRecentTasks) {
            this.mRecentTasks.clear();
            this.mRecentTasks.addAll(tasks);
        }
        notifyTaskStackChanged();
    }

    /** At most numTasks recent tasks of the user (-1: of every user), most recent first. */
    public List<ActivityManager.RecentTaskInfo> getRecentTasks(int numTasks, int userId) {
        List<ActivityManager.RecentTaskInfo> result = new ArrayList<>();
        synchronized (this.mRecentTasks) {
            for (ActivityManager.RecentTaskInfo info : this.mRecentTasks) {
                if (result.size() < numTasks && (userId == -1 || info.userId == userId)) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    /** Brings the task to the front; false when there is no such task. */
    public boolean startActivityFromRecents(Task.TaskKey taskKey, ActivityOptions options) {
        return startActivityFromRecents(taskKey.id, options);
    }

    /** Starts the task without waiting for an answer; the callback (on the handler) hears if it started. */
    public void startActivityFromRecentsAsync(Task.TaskKey taskKey, ActivityOptions options, Handler handler, java.util.function.Consumer<Boolean> resultCallback, boolean showLog) {
        boolean started = startActivityFromRecents(taskKey, options);
        if (showLog) {
            Log.d(TAG, "startActivityFromRecentsAsync " + taskKey + " started=" + started);
        }
        if (resultCallback != null) {
            (handler != null ? handler : this.mMainHandler).post(() -> resultCallback.accept(started));
        }
    }

    public boolean startActivityFromRecents(int taskId, ActivityOptions options) {
        ActivityManager.RecentTaskInfo info;
        synchronized (this.mRecentTasks) {
            info = findTask(taskId);
            if (info == null) {
                return false;
            }
            this.mRecentTasks.remove(info);
            info.lastActiveTime = System.currentTimeMillis();
            this.mRecentTasks.add(0, info);
        }
        notifyTaskStackChanged();
        runRemoteAnimation(options, taskId);
        notifyActivityResumed(info.baseIntent);
        return true;
    }

    /** As the window manager: a launch whose options carry a remote animation has it run over the task's window, filling the screen. */
    private void runRemoteAnimation(ActivityOptions options, int taskId) {
        android.view.RemoteAnimationAdapter adapter = options != null ? options.getRemoteAnimationAdapter() : null;
        if (adapter == null) {
            return;
        }
        android.util.DisplayMetrics metrics = android.app.AppGlobals.getInitialApplication().getResources().getDisplayMetrics();
        Rect screen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        android.view.RemoteAnimationTarget window = new android.view.RemoteAnimationTarget(taskId, android.view.RemoteAnimationTarget.MODE_OPENING, null, false, screen, new Rect(), 0, new android.graphics.Point(), screen, screen, new android.app.WindowConfiguration(), false, null, screen, null, false);
        try {
            adapter.getRunner().onAnimationStart(android.view.WindowManager.TRANSIT_OLD_TASK_TO_FRONT, new android.view.RemoteAnimationTarget[]{window}, new android.view.RemoteAnimationTarget[0], new android.view.RemoteAnimationTarget[0], new android.view.IRemoteAnimationFinishedCallback.Stub() {
                @Override
                public void onAnimationFinished() {
                }
            });
        } catch (android.os.RemoteException e) {
            Log.w(TAG, "runRemoteAnimation", e);
        }
    }

    private final List<IMiuiActivityObserver> mActivityObservers = new CopyOnWriteArrayList<>();

    /** The vendor activity manager's observers: told of each activity that comes to the front (resumes). */
    public void registerActivityObserver(IMiuiActivityObserver observer, Intent filter) {
        this.mActivityObservers.add(observer);
    }

    private void notifyActivityResumed(Intent intent) {
        for (IMiuiActivityObserver observer : this.mActivityObservers) {
            try {
                observer.activityResumed(intent);
            } catch (android.os.RemoteException e) {
                Log.w(TAG, "activityResumed", e);
            }
        }
    }

    /** Brings home (the intent's activity) to the front through a shell transition; the callback hears when it is there. */
    public void startHome(Intent homeIntent, ShellTransitionCallback callback) {
        android.app.AppGlobals.getInitialApplication().startActivity(new Intent(homeIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (callback != null) {
            this.mMainHandler.post(callback::onFinish);
        }
    }

    /**
     * Starts a recents animation over the task in front: the listener gets (on the main thread)
     * the front task's window, closing, and the controller whose finish(true) brings the intent's
     * activity (home) to the front.
     */
    public void startRecentsActivity(Intent intent, RecentsAnimationListener listener) {
        ActivityManager.RecentTaskInfo front;
        synchronized (this.mRecentTasks) {
            front = this.mRecentTasks.isEmpty() ? null : this.mRecentTasks.get(0);
        }
        android.util.DisplayMetrics metrics = android.app.AppGlobals.getInitialApplication().getResources().getDisplayMetrics();
        Rect screen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        RemoteAnimationTargetCompat[] apps = front == null ? new RemoteAnimationTargetCompat[0]
                : new RemoteAnimationTargetCompat[]{new RemoteAnimationTargetCompat(front.taskId, RemoteAnimationTargetCompat.MODE_CLOSING, screen)};
        RecentsAnimationControllerCompat controller = new RecentsAnimationControllerCompat(intent);
        this.mMainHandler.post(() -> listener.onAnimationStart(controller, apps, new Rect(), null));
    }

    /**
     * A split pair, as the system reports it: one recent task, in front, with the first task's id
     * and the two tasks as its children.
     */
    public void reportSplitPair(int taskId1, int taskId2) {
        synchronized (this.mRecentTasks) {
            ActivityManager.RecentTaskInfo first = findTask(taskId1);
            ActivityManager.RecentTaskInfo second = findTask(taskId2);
            if (first == null || second == null || first == second) {
                return;
            }
            ActivityManager.RecentTaskInfo pair = new ActivityManager.RecentTaskInfo();
            pair.taskId = first.taskId;
            pair.baseIntent = first.baseIntent;
            pair.userId = first.userId;
            pair.lastActiveTime = System.currentTimeMillis();
            pair.childrenTaskInfos = new ArrayList<>(List.of(first, second));
            this.mRecentTasks.remove(first);
            this.mRecentTasks.remove(second);
            this.mRecentTasks.add(0, pair);
        }
        notifyTaskStackChanged();
    }

    public void removeTask(int taskId) {
        boolean removed;
        synchronized (this.mRecentTasks) {
            removed = this.mRecentTasks.remove(findTask(taskId));
        }
        this.mLockedTaskIds.remove(taskId);
        if (removed) {
            notifyTaskStackChanged();
        }
    }

    /** A locked task is kept when the recent tasks are cleared. */
    public void setTaskLocked(int taskId, boolean locked) {
        if (locked) {
            this.mLockedTaskIds.add(taskId);
        } else {
            this.mLockedTaskIds.remove(taskId);
        }
    }

    /** Whether a recent task has the launcher's settings activity at its top. */
    public boolean isContainMiuiHomeSettingsActivity() {
        synchronized (this.mRecentTasks) {
            for (ActivityManager.RecentTaskInfo info : this.mRecentTasks) {
                if (info.topActivity != null && "com.miui.home.settings.MiuiHomeSettingActivity".equals(info.topActivity.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isTaskLocked(int taskId) {
        return this.mLockedTaskIds.contains(taskId);
    }

    public void registerTaskStackListener(TaskStackChangeListener listener) {
        this.mTaskStackListeners.add(listener);
    }

    public void unregisterTaskStackListener(TaskStackChangeListener listener) {
        this.mTaskStackListeners.remove(listener);
    }

    private ActivityManager.RecentTaskInfo findTask(int taskId) {
        for (ActivityManager.RecentTaskInfo info : this.mRecentTasks) {
            if (info.taskId == taskId) {
                return info;
            }
        }
        return null;
    }

    private void notifyTaskStackChanged() {
        for (TaskStackChangeListener listener : this.mTaskStackListeners) {
            new Thread(listener::onTaskStackChangedBackground, "TaskStackChanged").start();
            this.mMainHandler.post(listener::onTaskStackChanged);
        }
    }

    /**
     * Starts a back navigation: calls startBackNavigation with the given signature on the
     * activity-task service. Returns its BackNavigationInfo, or null where there is none.
     */
    public static Object getBackNavigationInfo(Class<?>[] parameterTypes, Object[] args) {
        try {
            Object service = ActivityTaskManager.getService();
            Method method = service.getClass().getMethod("startBackNavigation", parameterTypes);
            return method.invoke(service, args);
        } catch (Exception e) {
            Log.w(TAG, "getBackNavigationInfo", e);
            return null;
        }
    }

    /** Calls methodName on the OnBackInvokedCallback that the back navigation info holds. */
    public static void invokeOnBackInvokedCallbackMethod(Object backNavigationInfo, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method getter = backNavigationInfo.getClass().getMethod("getOnBackInvokedCallback");
            Object callback = getter.invoke(backNavigationInfo);
            if (callback == null) {
                return;
            }
            // Looked up on the callback interface: the implementing class need not be public.
            Method method = getter.getReturnType().getMethod(methodName, parameterTypes == null ? new Class[0] : parameterTypes);
            method.invoke(callback, args);
        } catch (Exception e) {
            Log.w(TAG, "invokeOnBackInvokedCallbackMethod " + methodName, e);
        }
    }
}
