/*
 * Builds the animator that moves a launched task's window from its recents card to the window's
 * own bounds. One update listener interpolates a rectangle each frame and hands it to
 * ClipAnimationHelper, and an end listener releases the opening targets.
 */
package com.miui.home.recents;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.android.systemui.shared.recents.system.SyncRtSurfaceTransactionApplierCompat;
import com.miui.home.recents.util.ClipAnimationHelper;
import com.miui.home.recents.util.RemoteAnimationTargetSet;
import com.miui.home.recents.util.WindowCornerRadiusUtil;
import com.miui.home.recents.views.TaskView;

/**
 * The window animation of a task launched from its recents card.
 */
public final class TaskViewUtils {
    private TaskViewUtils() {
    }

    /**
     * The opening task's window grows out of the card (its rect on the screen) to its own bounds;
     * the windows are let go once it ends.
     */
    public static ValueAnimator getRecentsWindowAnimator(TaskView taskView, RemoteAnimationTargetCompat[] targets) {
        // Only opening targets are kept; the first one is the window animated.
        RemoteAnimationTargetSet targetSet = new RemoteAnimationTargetSet(targets, RemoteAnimationTargetCompat.MODE_OPENING);
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        RemoteAnimationTargetCompat window = targetSet.getFirstTarget();
        // Without an opening window the animator still runs from 0 to 1 with no visual change, and
        // its end still releases the targets.
        if (window != null) {
            ClipAnimationHelper helper = new ClipAnimationHelper();
            helper.updateSourceStack(window);
            RectF start = new RectF(taskView.getBoundOnScreen());
            RectF end = new RectF(window.screenSpaceBounds);
            RectF rect = new RectF();
            float radius = WindowCornerRadiusUtil.getWindowRadius();
            ClipAnimationHelper.TransformParams params = new ClipAnimationHelper.TransformParams();
            SyncRtSurfaceTransactionApplierCompat applier = new SyncRtSurfaceTransactionApplierCompat(taskView);
            anim.addUpdateListener(animation -> {
                float progress = animation.getAnimatedFraction();
                // Linear interpolation of each edge: with a card left at 100, a window left at 0
                // and progress 0.25, left is 100 + (0 - 100) * 0.25 = 75.
                rect.set(start.left + (end.left - start.left) * progress, start.top + (end.top - start.top) * progress, start.right + (end.right - start.right) * progress, start.bottom + (end.bottom - start.bottom) * progress);
                // Corner radius and alpha stay fixed for the whole run; only the rectangle
                // changes.
                params.setRect(rect).setRadius(radius).setTargetAlpha(1.0f).setSyncTransactionApplier(applier);
                helper.applyTransformNew(targetSet, params);
            });
        }
        // Added in both branches so the target set is always released once the animator ends.
        anim.addListener(new TaskViewUtils$1(targetSet));
        return anim;
    }
}
