/*
 * The constructor posts the registration of the wallpaper-open remote animation to the main
 * handler. A closing app then reaches startClosingWindowAnimators, which flies the window into a
 * recents card, into the matching icon on the current screen, or shrinks it toward its centre.
 * getActivityLaunchOptions picks a launch runner by the kind of view tapped, and the icon runner
 * leads to startOpeningWindowAnimators. Each window path builds a RectFSpringAnim whose per-frame
 * listener moves and clips the remote windows through ClipAnimationHelper. mIsOpenAnimRunning is
 * set when an opening spring is built and cleared by a post after it ends.
 */
package com.miui.home.recents;

import android.app.ActivityOptions;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.system.ActivityCompat;
import com.android.systemui.shared.recents.system.ActivityOptionsCompat;
import com.android.systemui.shared.recents.system.RemoteAnimationAdapterCompat;
import com.android.systemui.shared.recents.system.RemoteAnimationDefinitionCompat;
import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.android.systemui.shared.recents.system.SyncRtSurfaceTransactionApplierCompat;
import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;
import com.miui.home.recents.anim.ConnectAnimManager;
import com.miui.home.recents.util.ClipAnimationHelper;
import com.miui.home.recents.util.RectFSpringAnim;
import com.miui.home.recents.util.RemoteAnimationTargetSet;
import com.miui.home.recents.util.WindowCornerRadiusUtil;
import com.miui.home.recents.views.FloatingIconView;
import com.miui.home.recents.views.RecentsView;
import com.miui.home.recents.views.TaskView;
import com.miui.launcher.utils.ActivityUtilsCompat;

import java.util.concurrent.FutureTask;

/**
 * The launcher's app open and close animations: an app's window opens out of the icon it was
 * started from (a remote animation the window manager hands to the launcher with the launch
 * options), and a closing app's window flies back into its icon, or into its card when recents
 * is up (the launcher's remote animation for the wallpaper-open transition).
 */
public class QuickstepAppTransitionManagerImpl {
    /**
     * Used for both launch adapters and as the duration of the task-launch animator.
     */
    private static final long APP_LAUNCH_DURATION = 500;
    /**
     * Passed only with the wallpaper-open registration.
     */
    private static final long CLOSING_TRANSITION_DURATION_MS = 500;
    private final Launcher mLauncher;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * It is volatile because it is written on the handler's thread and may be read through
     * isOpenAnimRunning from other threads.
     */
    private volatile boolean mIsOpenAnimRunning;

    public QuickstepAppTransitionManagerImpl(Launcher launcher) {
        this.mLauncher = launcher;
        // Registration is posted rather than done inline, so it runs on the main looper after the
        // constructor has returned.
        this.mHandler.post(new _$$Lambda$QuickstepAppTransitionManagerImpl$dIqAYnFB_oSVl3P_lry2_HPaUCI(this));
    }

    static void _lambda$dIqAYnFB_oSVl3P_lry2_HPaUCI(QuickstepAppTransitionManagerImpl impl) {
        impl.registerRemoteAnimations();
    }

    /** Apps closing to home (the wallpaper opens) are animated by the launcher. */
    private void registerRemoteAnimations() {
        // Only this one transition is registered, against the launcher activity.
        RemoteAnimationDefinitionCompat definition = new RemoteAnimationDefinitionCompat();
        definition.addRemoteAnimation(WindowManager.TRANSIT_OLD_WALLPAPER_OPEN, new RemoteAnimationAdapterCompat(new QuickstepAppTransitionManagerImpl$WallpaperOpenLauncherAnimationRunner(this.mHandler, this), CLOSING_TRANSITION_DURATION_MS, 0));
        new ActivityCompat(this.mLauncher).registerRemoteAnimations(definition);
    }

    /** The options that open the app out of the icon at iconRect (on the screen). */
    public ActivityOptions getActivityLaunchOptions(Launcher launcher, View v, Rect iconRect) {
        // A recents card launches through TaskLaunchAnimationRunner, and its window grows from the
        // card.
        if (v instanceof TaskView) {
            return ActivityOptionsCompat.makeRemoteAnimation(new RemoteAnimationAdapterCompat(new TaskLaunchAnimationRunner(this.mHandler, (TaskView) v), APP_LAUNCH_DURATION, 0));
        }
        if (!(v instanceof LaunchAppAndBackHomeAnimTarget)) {
            // Views that cannot act as an icon target get ActivityUtilsCompat's options. This is
            // the only branch that uses iconRect.
            return ActivityUtilsCompat.getLaunchActivityOptions(v, iconRect);
        }
        // Each launch gets a new runner bound to the tapped view.
        AppLaunchAnimationRunner runner = new AppLaunchAnimationRunner(this.mHandler, (LaunchAppAndBackHomeAnimTarget) v);
        return ActivityOptionsCompat.makeRemoteAnimation(new RemoteAnimationAdapterCompat(runner, APP_LAUNCH_DURATION, 0));
    }

    /**
     * True from the moment an opening spring is built until the reset posted after its end has
     * run. It never becomes true when the launch had no opening window.
     */
    public boolean isOpenAnimRunning() {
        return this.mIsOpenAnimRunning;
    }

    static void _lambda$nQMgAD5UW7Hbj8oUkwxIm5eqHn8(QuickstepAppTransitionManagerImpl impl) {
        impl.mIsOpenAnimRunning = false;
    }

    void onOpenAnimEnd() {
        this.mHandler.post(new _$$Lambda$QuickstepAppTransitionManagerImpl$nQMgAD5UW7Hbj8oUkwxIm5eqHn8(this));
    }

    /** The opening app's window grows out of the icon while the icon's copy fades over it. */
    private void startOpeningWindowAnimators(LaunchAppAndBackHomeAnimTarget target, RemoteAnimationTargetSet openingTargets, LauncherAnimationRunner.AnimationResult result) {
        // The flag is set before the spring is handed to the result, so it already reads true
        // before the first frame.
        this.mIsOpenAnimRunning = true;
        ClipAnimationHelper helper = new ClipAnimationHelper();
        // Only the first opening target sets the start and end rects, but the update listener
        // transforms the whole set.
        helper.updateSourceStack(openingTargets.getFirstTarget());
        RectF windowRect = new RectF(openingTargets.getFirstTarget().screenSpaceBounds);
        RectF iconRect = new RectF(target.getIconImageViewOriginalLocation());
        // Only icons that live in the launcher get a floating copy; for other targets only the
        // window animates.
        FloatingIconView floatingIconView = target.isLauncherView() ? FloatingIconView.getFloatingIconView(this.mLauncher, target) : null;
        // The real icon is hidden so it does not show under the growing window; the end listener
        // makes it visible again.
        target.getIconImageView().setVisibility(View.INVISIBLE);
        // The corner radius runs from the icon's radius to the window's radius. The last two
        // values run 0 to 1 here, the mirror of the closing spring's 1 to 0.
        RectFSpringAnim anim = new RectFSpringAnim(iconRect, windowRect, target.getIconRadius(), WindowCornerRadiusUtil.getWindowRadius(), 0.0f, 1.0f);
        anim.setIsOpenAnim(true);
        // The true flag makes the floating copy receive 1 - progress.
        anim.addOnUpdateListener(new WindowUpdateListener(helper, openingTargets, floatingIconView, true));
        anim.addAnimatorListener(new QuickstepAppTransitionManagerImpl$2(this, target, floatingIconView));
        // The spring is handed to the result rather than started here.
        result.setAnimation(anim);
    }

    /** The closing app's window flies into its icon on the current screen (or shrinks away without one). */
    void startClosingWindowAnimators(RemoteAnimationTargetSet closingTargets, LauncherAnimationRunner.AnimationResult result) {
        // Only the first closing target decides where the window goes; every frame still
        // transforms all closing targets.
        RemoteAnimationTargetCompat closing = closingTargets.getFirstTarget();
        RecentsView recentsView = this.mLauncher.getRecentsView();
        // A card is looked for only while recents is showing; recentsView may be null.
        TaskView taskView = recentsView != null && recentsView.isShowing() ? findTaskView(recentsView, closing.taskId) : null;
        if (taskView != null) {
            startClosingWindowToRecentsAnimators(recentsView, taskView, closingTargets, result);
            return;
        }
        // The current screen is read on the main thread, and get() blocks this method until that
        // read has run.
        FutureTask<Object> cellLayoutTask = new FutureTask<>(new _$$Lambda$QuickstepAppTransitionManagerImpl$JlRmIwFJon_2LVXwNCTGHSdpCyM(this.mLauncher));
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(cellLayoutTask);
        LaunchAppAndBackHomeAnimTarget target;
        try {
            // Any failure leaves target null and so takes the shrink path. That covers
            // interruption, an error in the task, a failed cast, or no matching task or icon.
            target = findIcon((CellLayout) cellLayoutTask.get(), findTask(closing.taskId));
        } catch (Exception e) {
            target = null;
        }
        ClipAnimationHelper helper = new ClipAnimationHelper();
        helper.updateSourceStack(closing);
        RectF windowRect = new RectF(closing.screenSpaceBounds);
        RectF endRect;
        FloatingIconView floatingIconView = null;
        if (target != null) {
            endRect = new RectF(target.getIconImageViewOriginalLocation());
            floatingIconView = target.isLauncherView() ? FloatingIconView.getFloatingIconView(this.mLauncher, target) : null;
            if (floatingIconView != null) {
                // The copy is readied before the first frame calls update on it.
                floatingIconView.prepareBackAnim();
            }
        } else {
            endRect = new RectF(windowRect);
            // Each side moves in by 40% of the size, which leaves a centred rect 20% as wide and
            // high. For a 1080x2400 window the insets are 432 and 960, which gives 216x480.
            endRect.inset(windowRect.width() * 0.4f, windowRect.height() * 0.4f);
        }
        float windowRadius = WindowCornerRadiusUtil.getWindowRadius();
        // The radius ends at the icon's radius, or stays at the window radius when the window only
        // shrinks.
        RectFSpringAnim anim = new RectFSpringAnim(windowRect, endRect, windowRadius, target != null ? target.getIconRadius() : windowRadius, 1.0f, 0.0f);
        anim.addOnUpdateListener(new WindowUpdateListener(helper, closingTargets, floatingIconView, false));
        // Without an icon nothing was hidden or copied, so no end listener is needed.
        if (target != null) {
            anim.addAnimatorListener(new QuickstepAppTransitionManagerImpl$5(target, this.mLauncher, floatingIconView));
        }
        ConnectAnimManager.getInstance().setClosingAnim(anim);
        result.setAnimation(anim);
    }

    /** The current screen of the launcher, read on the main thread. */
    static Object _lambda$JlRmIwFJon_2LVXwNCTGHSdpCyM(Launcher launcher) {
        // Null when there is no workspace, and findIcon then returns null.
        return launcher.getWorkspace() != null ? launcher.getWorkspace().getCurrentCellLayout() : null;
    }

    /**
     * A linear scan of the recents model's task stack. Tasks with a null key are skipped, and null
     * is returned when no task has this id.
     */
    private Task findTask(int taskId) {
        for (Task task : RecentsModel.getInstance(this.mLauncher).getTaskStack().getStackTasks()) {
            if (task.key != null && task.key.id == taskId) {
                return task;
            }
        }
        return null;
    }

    /**
     * Matches by package only, not by full component, and the first matching direct child of this
     * CellLayout wins. Icons on other screens are not searched.
     */
    private static LaunchAppAndBackHomeAnimTarget findIcon(CellLayout cellLayout, Task task) {
        if (cellLayout == null || task == null || task.getTopComponent() == null) {
            return null;
        }
        String packageName = task.getTopComponent().getPackageName();
        for (int i = 0; i < cellLayout.getChildCount(); i++) {
            View child = cellLayout.getChildAt(i);
            // A child counts only when its tag is an ItemInfo with a non-null target component.
            if (child instanceof LaunchAppAndBackHomeAnimTarget && child.getTag() instanceof ItemInfo && ((ItemInfo) child.getTag()).getTargetComponent() != null
                    && packageName.equals(((ItemInfo) child.getTag()).getTargetComponent().getPackageName())) {
                return (LaunchAppAndBackHomeAnimTarget) child;
            }
        }
        return null;
    }

    /**
     * Returns the first card whose task id matches; cards with no task are skipped.
     */
    private static TaskView findTaskView(RecentsView recentsView, int taskId) {
        for (TaskView taskView : recentsView.getTaskStackView().getTaskViews()) {
            if (taskView.getTask() != null && taskView.getTask().key.id == taskId) {
                return taskView;
            }
        }
        return null;
    }

    /** With recents up, the closing window flies into its card, which shows as the window lands. */
    private void startClosingWindowToRecentsAnimators(RecentsView recentsView, TaskView taskView, RemoteAnimationTargetSet closingTargets, LauncherAnimationRunner.AnimationResult result) {
        RemoteAnimationTargetCompat closing = closingTargets.getFirstTarget();
        ClipAnimationHelper helper = new ClipAnimationHelper();
        helper.updateSourceStack(closing);
        ClipAnimationHelper.TransformParams params = new ClipAnimationHelper.TransformParams();
        int[] location = new int[2];
        taskView.getLocationOnScreen(location);
        // The card's rect is in screen coordinates, the same space as screenSpaceBounds. For
        // example, a card at (100, 300) sized 400x800 gives Rect(100, 300, 500, 1100).
        Rect taskRect = new Rect(location[0], location[1], location[0] + taskView.getWidth(), location[1] + taskView.getHeight());
        float windowRadius = WindowCornerRadiusUtil.getWindowRadius();
        boolean isLandscape = this.mLauncher.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // The corner radius stays at the window radius for the whole flight.
        RectFSpringAnim anim = new RectFSpringAnim(new RectF(closing.screenSpaceBounds), new RectF(taskRect), windowRadius, windowRadius, 1.0f, 1.0f);
        anim.setIsFromRecent(true);
        anim.addOnUpdateListener(new _$$Lambda$QuickstepAppTransitionManagerImpl$Cc3FGzhX7P78oB_6sxaABkEKxps(this.mLauncher, closing.taskId, isLandscape, taskRect, params, helper, closingTargets, taskView, windowRadius, closingTargets.hasMultiTask(), recentsView));
        // The card starts hidden, and each frame raises its alpha to the spring's progress.
        taskView.setAlpha(0.0f);
        result.setAnimation(anim);
    }

    static void _lambda$startClosingWindowToRecentsAnimators$10(Launcher launcher, int taskId, boolean isLandscape, Rect taskRect, ClipAnimationHelper.TransformParams params, ClipAnimationHelper helper, RemoteAnimationTargetSet targetSet, TaskView taskView, float windowRadius, boolean hasMultiTask, RecentsView recentsView, RectF rect, float progress, float radius, float alpha) {
        // The window fades as 1 - progress while the card fades in as progress, so the two
        // cross-fade. At progress 0.25 the window is at 0.75 and the card at 0.25.
        params.setRect(rect).setRadius(radius).setTargetAlpha(1.0f - progress).setSyncTransactionApplier(new SyncRtSurfaceTransactionApplierCompat(recentsView));
        helper.applyTransformNew(targetSet, params);
        taskView.setAlpha(progress);
    }

    /** One frame of an opening or closing window: the window is moved and clipped, the icon copy follows. */
    private class WindowUpdateListener implements RectFSpringAnim.OnUpdateListener {
        private final ClipAnimationHelper mHelper;
        private final RemoteAnimationTargetSet mTargetSet;
        private final FloatingIconView mFloatingIconView;
        private final boolean mOpening;
        /**
         * One params object is reused for every frame of this spring.
         */
        private final ClipAnimationHelper.TransformParams mParams = new ClipAnimationHelper.TransformParams();

        WindowUpdateListener(ClipAnimationHelper helper, RemoteAnimationTargetSet targetSet, FloatingIconView floatingIconView, boolean opening) {
            this.mHelper = helper;
            this.mTargetSet = targetSet;
            this.mFloatingIconView = floatingIconView;
            this.mOpening = opening;
        }

        @Override
        public void onUpdate(RectF rect, float progress, float radius, float alpha) {
            // Window alpha comes straight from the spring, and the transaction applier is built on
            // the drag layer for each frame.
            this.mParams.setRect(rect).setRadius(radius).setTargetAlpha(alpha).setSyncTransactionApplier(new SyncRtSurfaceTransactionApplierCompat(mLauncher.getDragLayer()));
            this.mHelper.applyTransformNew(this.mTargetSet, this.mParams);
            if (this.mFloatingIconView != null) {
                // An opening copy gets 1 - progress and a closing copy gets progress. At progress
                // 0.3 that is 0.7 when opening and 0.3 when closing.
                this.mFloatingIconView.update(rect, this.mOpening ? 1.0f - progress : progress);
            }
        }
    }

    /** The launch of a task from its recents card: its window grows out of the card. */
    private static class TaskLaunchAnimationRunner extends LauncherAnimationRunner {
        private final TaskView mTaskView;

        TaskLaunchAnimationRunner(Handler handler, TaskView taskView) {
            super(handler);
            this.mTaskView = taskView;
        }

        @Override
        public void onCreateAnimation(RemoteAnimationTargetCompat[] targets, RemoteAnimationTargetCompat[] wallpapers, AnimationResult result) {
            // Unlike the icon path, this animator is started here. Its duration is overridden to
            // APP_LAUNCH_DURATION.
            android.animation.ValueAnimator anim = TaskViewUtils.getRecentsWindowAnimator(this.mTaskView, targets);
            anim.setDuration(APP_LAUNCH_DURATION);
            anim.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    // ValueAnimator.cancel also calls onAnimationEnd, so the result is finished
                    // whether the animator ends or is cancelled.
                    result.finish();
                }
            });
            anim.start();
        }
    }

    /** The launch of an app from an icon: its window opens out of the icon. */
    private class AppLaunchAnimationRunner extends LauncherAnimationRunner {
        private final LaunchAppAndBackHomeAnimTarget mTarget;

        AppLaunchAnimationRunner(Handler handler, LaunchAppAndBackHomeAnimTarget target) {
            super(handler);
            this.mTarget = target;
        }

        @Override
        public void onCreateAnimation(RemoteAnimationTargetCompat[] targets, RemoteAnimationTargetCompat[] wallpapers, AnimationResult result) {
            RemoteAnimationTargetSet openingTargets = new RemoteAnimationTargetSet(targets, RemoteAnimationTargetCompat.MODE_OPENING);
            // With no opening window the result is finished at once, and the running flag is never
            // set.
            if (openingTargets.getFirstTarget() == null) {
                result.finish();
                return;
            }
            startOpeningWindowAnimators(this.mTarget, openingTargets, result);
        }
    }
}
