/*
 * Asks the split-screen service to start two tasks side by side, passing the split ratio in an
 * options bundle and a remote animation runner. When the animation starts, the runner hands the
 * window targets, the finish callback and the caller's callback to a runnable on the main-thread
 * executor. runSplitLaunchAnimation fades the targets in over 300 ms, then runs the finish
 * callback and reports true. A cancelled animation reports false instead, and every path allows a
 * null callback.
 */
package com.miui.home.recents.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;

import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.android.systemui.shared.recents.system.RemoteAnimationRunnerCompat;
import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.android.systemui.shared.recents.system.SyncRtSurfaceTransactionApplierCompat;
import com.miui.home.recents.TouchInteractionService;

import java.util.function.Consumer;

/**
 * Launches two tasks together into split screen through the split-screen service.
 */
public class SplitSelectStateController {
    private static final String TAG = "SplitSelectStateController";
    /**
     * Length of the fade-in, in milliseconds.
     */
    private static final long SPLIT_LAUNCH_DURATION = 300;

    /**
     * Starts the first task in the left or top half and the second in the other; the callback
     * hears whether both were started.
     */
    public void launchTasks(boolean isInBackground, int taskId1, int taskId2, Consumer<Boolean> callback, boolean freezeTaskList, float splitRatio) {
        Log.d(TAG, "launchTasks " + taskId1 + "," + taskId2 + " ratio=" + splitRatio);
        Bundle options = new Bundle();
        // The ratio reaches the service only through this bundle, under the key split_ratio.
        options.putFloat("split_ratio", splitRatio);
        SoscSplitScreenController.getInstance().startTasks(taskId1, taskId2, options, new RemoteAnimationRunnerCompat() {
            @Override
            public void onAnimationStart(RemoteAnimationTargetCompat[] apps, RemoteAnimationTargetCompat[] wallpapers, Runnable finishedCallback) {
                // The work is posted to the main-thread executor, so it runs there rather than on
                // the thread that delivered the start.
                TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new SplitSelectLaunchRunnable(SplitSelectStateController.this, apps, finishedCallback, callback));
            }

            @Override
            public void onAnimationCancelled() {
                // The callback is optional. On cancel there is no finish callback to run, so the
                // caller only hears false.
                if (callback != null) {
                    callback.accept(false);
                }
            }
        });
    }

    /**
     * The two windows fade in over their halves; then the window manager is told the animation
     * ended and the callback hears that both were started.
     */
    public void runSplitLaunchAnimation(RemoteAnimationTargetCompat[] targets, Runnable finishedCallback, Consumer<Boolean> callback) {
        // The animated value goes from 0 to 1 and is used directly as the alpha.
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(SPLIT_LAUNCH_DURATION);
        anim.addUpdateListener(animation -> {
            // A fresh params array is built every frame, one entry per target, and all entries
            // share the frame's alpha.
            SyncRtSurfaceTransactionApplierCompat.SurfaceParams[] params = new SyncRtSurfaceTransactionApplierCompat.SurfaceParams[targets.length];
            for (int i = 0; i < targets.length; i++) {
                params[i] = new SyncRtSurfaceTransactionApplierCompat.SurfaceParams.Builder(targets[i].leash.mSurfaceControl).withAlpha((float) animation.getAnimatedValue()).build();
            }
            // All targets' params go into a single scheduleApply call per frame.
            new SyncRtSurfaceTransactionApplierCompat(null).scheduleApply(params);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The finish callback runs before the caller hears true, so the window manager
                // learns the animation ended first.
                finishedCallback.run();
                if (callback != null) {
                    callback.accept(true);
                }
            }
        });
        anim.start();
    }
}
