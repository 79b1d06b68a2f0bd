// Stand-in for the system UI shared library's SoscSplitScreenController, the client of the vendor
// window-manager shell's split-screen ("SoSc") service. Off the device it is the service: the
// first task started fills one half (half split), a task started into the other position makes
// the split (which the task service then reports as one recent task); listeners get the stage
// and state changes as the service would send them.
package com.android.systemui.shared.recents.sosc;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;

import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.android.systemui.shared.recents.system.RemoteAnimationRunnerCompat;
import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.android.wm.shell.sosc.ISoScSplitScreenListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoscSplitScreenController {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SPLIT = 1;
    public static final int MODE_HALF_SPLIT = 2;
    public static final int MODE_SPLIT_1_9 = 3;
    public static final int MODE_SPLIT_9_1 = 4;
    private static final String TAG = "SoscSplitScreenController";
    private static final SoscSplitScreenController sInstance = new SoscSplitScreenController();

    private final List<ISoScSplitScreenListener> mListeners = new CopyOnWriteArrayList<>();
    /** Task in position 0 (left or top) and 1 (right or bottom); -1 for none. */
    private final int[] mStageTasks = {-1, -1};
    private int mMode = MODE_NORMAL;

    public static SoscSplitScreenController getInstance() {
        return sInstance;
    }

    public boolean isSupportSosc() {
        return true;
    }

    public synchronized boolean isHalfSplitMode() {
        return this.mMode == MODE_HALF_SPLIT;
    }

    public void registerSoScSplitScreenListener(ISoScSplitScreenListener listener) {
        this.mListeners.add(listener);
    }

    /** Starts the task into split position 0 or 1. */
    public void startTask(int taskId, int position, Bundle options) {
        int mode;
        int[] stageTasks;
        synchronized (this) {
            this.mStageTasks[position == 1 ? 1 : 0] = taskId;
            this.mMode = this.mStageTasks[0] != -1 && this.mStageTasks[1] != -1 ? MODE_SPLIT : MODE_HALF_SPLIT;
            mode = this.mMode;
            stageTasks = this.mStageTasks.clone();
        }
        if (mode == MODE_SPLIT) {
            // From now on the task service reports the two halves as one recent task.
            ActivityManagerWrapper.getInstance().reportSplitPair(stageTasks[0], stageTasks[1]);
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        boolean landscape = metrics.widthPixels > metrics.heightPixels;
        Rect first = landscape ? new Rect(0, 0, metrics.widthPixels / 2, metrics.heightPixels) : new Rect(0, 0, metrics.widthPixels, metrics.heightPixels / 2);
        Rect second = landscape ? new Rect(metrics.widthPixels / 2, 0, metrics.widthPixels, metrics.heightPixels) : new Rect(0, metrics.heightPixels / 2, metrics.widthPixels, metrics.heightPixels);
        for (ISoScSplitScreenListener listener : this.mListeners) {
            try {
                listener.onTaskStageChanged(taskId, position, true);
                listener.onSoScStateChanged(first, null, second, 0, null, null, false, position, mode);
            } catch (RemoteException e) {
                Log.w(TAG, "startTask", e);
            }
        }
    }

    /**
     * Starts two tasks together into positions 0 and 1; the runner animates their opening windows
     * (each filling its half), as the window manager's remote split transition would.
     */
    public void startTasks(int taskId1, int taskId2, Bundle options, RemoteAnimationRunnerCompat runner) {
        startTask(taskId1, 0, options);
        startTask(taskId2, 1, options);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        boolean landscape = metrics.widthPixels > metrics.heightPixels;
        Rect first = landscape ? new Rect(0, 0, metrics.widthPixels / 2, metrics.heightPixels) : new Rect(0, 0, metrics.widthPixels, metrics.heightPixels / 2);
        Rect second = landscape ? new Rect(metrics.widthPixels / 2, 0, metrics.widthPixels, metrics.heightPixels) : new Rect(0, metrics.heightPixels / 2, metrics.widthPixels, metrics.heightPixels);
        RemoteAnimationTargetCompat[] apps = {new RemoteAnimationTargetCompat(taskId1, RemoteAnimationTargetCompat.MODE_OPENING, first), new RemoteAnimationTargetCompat(taskId2, RemoteAnimationTargetCompat.MODE_OPENING, second)};
        runner.onAnimationStart(apps, new RemoteAnimationTargetCompat[0], () -> Log.d(TAG, "split launch animation finished"));
    }

    /** Leaves split screen: both halves are emptied and the listeners hear of normal mode. */
    public void exitSplitScreen() {
        synchronized (this) {
            this.mStageTasks[0] = -1;
            this.mStageTasks[1] = -1;
            this.mMode = MODE_NORMAL;
        }
        for (ISoScSplitScreenListener listener : this.mListeners) {
            try {
                listener.onSoScStateChanged(new Rect(), null, new Rect(), 0, null, null, false, 0, MODE_NORMAL);
            } catch (RemoteException e) {
                Log.w(TAG, "exitSplitScreen", e);
            }
        }
    }
}
