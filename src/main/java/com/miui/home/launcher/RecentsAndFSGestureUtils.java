package com.miui.home.launcher;

import android.os.Handler;
import android.os.Looper;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.common.Utilities;

/**
 * Whether the launcher runs the recents screen and the full-screen gestures itself.
 */
public class RecentsAndFSGestureUtils {
    public static boolean isSupportRecentsAndFsGesture() {
        return Utilities.ATLEAST_P;
    }

    /** A sideways swipe on the gesture bar switches to the previous app wherever the gestures run. */
    public static boolean isSupportQuickSwitchGesture() {
        return isSupportRecentsAndFsGesture();
    }

    /** Locks or unlocks the task with the task service, then runs the callback on the main thread. */
    public static void lockOrUnlockApp(Task task, boolean lock, Runnable callback) {
        new LockOrUnlockAppFunction(task, lock).apply(null);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }

    static Object _lambda$lockOrUnlockApp$0(Task task, boolean lock, Void unused) {
        ActivityManagerWrapper.getInstance().setTaskLocked(task.key.id, lock);
        task.setLocked(lock);
        return null;
    }
}
