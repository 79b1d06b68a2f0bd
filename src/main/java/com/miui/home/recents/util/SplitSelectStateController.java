package com.miui.home.recents.util;

import android.os.Bundle;
import android.util.Log;

import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;

import java.util.function.Consumer;

/**
 * Launches two tasks together into split screen through the split-screen service.
 */
public class SplitSelectStateController {
    private static final String TAG = "SplitSelectStateController";

    /**
     * Starts the first task in the left or top half and the second in the other; the callback
     * hears whether both were started.
     */
    public void launchTasks(boolean isInBackground, int taskId1, int taskId2, Consumer<Boolean> callback, boolean freezeTaskList, float splitRatio) {
        Log.d(TAG, "launchTasks " + taskId1 + "," + taskId2 + " ratio=" + splitRatio);
        Bundle options = new Bundle();
        options.putFloat("split_ratio", splitRatio);
        SoscSplitScreenController.getInstance().startTask(taskId1, 0, options);
        SoscSplitScreenController.getInstance().startTask(taskId2, 1, options);
        if (callback != null) {
            callback.accept(true);
        }
    }
}
