/*
 * Turns raw touches on the bar into numbered GestureStateMachine messages and carries out the
 * transitions the states ask for through the package-private methods below. A down on an app asks
 * the window manager for a recents animation. When it arrives, message 11 is sent and the app's
 * window becomes movable, driven frame by frame by RectFSpringAnim through ClipAnimationHelper.
 * mRecentsAnimationListener is the shared handle: it is set after a down on an app, cleared when
 * the recents animation is finished, and checked by hasRecentsAnimationTarget to choose between
 * the window-animating paths and the home-only paths. Most UI work is posted to the main-thread
 * executor, so steps queued by one call run in the order they were posted.
 */
package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.model.TaskStack;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.android.systemui.shared.recents.system.InputConsumerController;
import com.android.systemui.shared.recents.system.SyncRtSurfaceTransactionApplierCompat;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.Workspace;
import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;
import com.miui.home.recents.util.ClipAnimationHelper;
import com.miui.home.recents.util.MultiAnimationEndDetector;
import com.miui.home.recents.util.RectFSpringAnim;
import com.miui.home.recents.util.RemoteAnimationTargetSet;
import com.miui.home.recents.util.WindowCornerRadiusUtil;
import com.miui.home.recents.views.FloatingIconView;
import com.miui.home.recents.views.RecentsView;

import java.util.ArrayList;

/**
 * The gesture bar at the bottom of the screen. Its touches become GestureStateMachine messages:
 * a swipe up goes home, a swipe up and hold opens recents, a sideways swipe switches to the
 * previous app.
 */
public class NavStubView extends View {
    private static final String TAG = "NavStubView";
    /** A finger-up that leaves without a gesture. */
    static final int UP_CANCEL = 4;
    /** A fast swipe up. */
    static final int UP_FLING_UP = 5;
    /** A fast swipe sideways. */
    static final int UP_FLING_SIDEWAYS = 7;
    /** A release without a fling: after a hold, a slow swipe, or a slow sideways swipe. */
    static final int UP_SLOW = 10;
    /**
     * A release counts as held when the finger last moved at least this many milliseconds before
     * lifting, and a held release is never a fling.
     */
    private static final long HOLD_TIMEOUT = 150;

    /**
     * Receives every touch message. It is built on the main looper, so its states run there.
     */
    private final GestureStateMachine mGestureStateMachine;
    /**
     * 48 dp in pixels: farther than this from the down point the touch is a drag (message 2) and
     * is no longer in the safe area. At density 2.75 it is 132 px.
     */
    private final float mDragThreshold;
    /**
     * Four times the platform's minimum fling speed, in pixels per second, matching the 1000 ms
     * units used when velocity is computed.
     */
    private final float mFlingVelocity;
    /**
     * 96 dp in pixels (264 px at density 2.75): the sideways travel a quick switch needs.
     */
    private final float mQuickSwitchDistance;
    /**
     * Obtained on the first event of a gesture and recycled and set to null on up or cancel, so
     * each gesture measures its own velocity.
     */
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mCurrentX;
    private float mCurrentY;
    /**
     * Time and position of the last move larger than 1 px. The hold test measures from here, not
     * from the latest event.
     */
    private long mLastMoveTime;
    private float mLastMoveX;
    private float mLastMoveY;
    /**
     * Set at most once per gesture and cleared on each down.
     */
    private boolean mPassedThreshold;
    private boolean mIsInHomeHold;
    private boolean mIsInRecentsHold;
    private boolean mInputProxyEnabled;
    /** The recents animation of a gesture begun on an app; null on home. */
    private volatile RecentsAnimationListenerImpl mRecentsAnimationListener;
    /**
     * Learns the window's source stack when the recents animation starts, then applies each
     * frame's rect, radius and alpha to the window.
     */
    private final ClipAnimationHelper mClipAnimationHelper = new ClipAnimationHelper();
    /**
     * Reused for every frame; only its values change.
     */
    private final ClipAnimationHelper.TransformParams mTransformParams = new ClipAnimationHelper.TransformParams();
    /**
     * The latest window spring, kept so the next down can end it if it still runs.
     */
    private RectFSpringAnim mWindowAnim;
    /**
     * The running home fade. It is cancelled before a new fade or a fade-out, and ended on a home
     * down.
     */
    private ValueAnimator mHomeFadeAnim;
    /**
     * Set when an app-to-home run starts, and taken and cleared by the first window end.
     */
    private MultiAnimationEndDetector mAppToHomeEndDetector;

    public NavStubView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.mDragThreshold = 48 * density;
        this.mQuickSwitchDistance = 96 * density;
        this.mFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 4;
        this.mGestureStateMachine = new GestureStateMachine(this, Looper.getMainLooper());
        // The input consumer's listener is registered later, from the main-thread executor, not
        // inside the constructor.
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$VbRQIwmMGb5T8r__AwPWeGjBm_E(this));
    }

    /** Touches the recents input consumer takes from an animating app come to this bar. */
    void _lambda$new$19$NavStubView() {
        // Touches caught by the recents input consumer while an app's window animates are fed into
        // this view's own onTouchEvent.
        InputConsumerController.getRecentsAnimationInputConsumer().setTouchListener(new _$$Lambda$NavStubView$7BL0kbxBcE19_XdTQcRtA1ebi74(this));
    }

    static boolean _lambda$7BL0kbxBcE19_XdTQcRtA1ebi74(NavStubView navStubView, MotionEvent event) {
        return navStubView.onTouchEvent(event);
    }

    /**
     * Records every event in the velocity tracker and in raw screen coordinates, then turns down,
     * move and up or cancel into messages. It returns true for each event while enabled, so the
     * whole gesture stays with this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled while a pull on the home screen goes to the status bar.
        if (!isEnabled()) {
            return false;
        }
        if (this.mVelocityTracker == null) {
            this.mVelocityTracker = VelocityTracker.obtain();
        }
        this.mVelocityTracker.addMovement(event);
        // Raw coordinates are screen positions, so they stay valid however small the bar is and
        // can be compared with window bounds and the display height.
        this.mCurrentX = event.getRawX();
        this.mCurrentY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.mDownX = this.mCurrentX;
                this.mDownY = this.mCurrentY;
                this.mLastMoveTime = event.getEventTime();
                this.mLastMoveX = this.mCurrentX;
                this.mLastMoveY = this.mCurrentY;
                this.mPassedThreshold = false;
                // A resumed launcher means a home gesture: leftover home and window animations are
                // stopped. Otherwise the app's window is requested from the window manager.
                if (isLauncherInFront()) {
                    commonHomeTouchFromDown();
                } else {
                    initRecentsAnimation();
                }
                this.mGestureStateMachine.sendMessage(isLauncherInFront() ? GestureStateMachine.MSG_DOWN_ON_HOME : GestureStateMachine.MSG_DOWN_ON_APP);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moves of more than 1 px restart the hold clock, so slight jitter while the
                // finger rests still lets the release count as held.
                if (Math.hypot(event.getRawX() - this.mLastMoveX, event.getRawY() - this.mLastMoveY) > 1) {
                    this.mLastMoveTime = event.getEventTime();
                    this.mLastMoveX = event.getRawX();
                    this.mLastMoveY = event.getRawY();
                }
                // Message 2 goes out once per gesture, the first time the finger is farther than
                // the threshold. For example, with a 132 px threshold, 100 px up and 90 px
                // sideways is about 134.5 px and crosses it.
                if (!this.mPassedThreshold && Math.hypot(this.mCurrentX - this.mDownX, this.mCurrentY - this.mDownY) > this.mDragThreshold) {
                    this.mPassedThreshold = true;
                    this.mGestureStateMachine.sendMessage(2);
                }
                // Message 3 goes out for every move, including the one that crossed the threshold.
                this.mGestureStateMachine.sendMessage(3);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.mVelocityTracker.computeCurrentVelocity(1000);
                // The up type is read before the tracker is recycled, because getUpType reads its
                // velocities.
                this.mGestureStateMachine.sendMessage(getUpType(event));
                this.mVelocityTracker.recycle();
                this.mVelocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Cancel comes first. Then a release that is not held, whose sideways speed beats both its
     * vertical speed and the fling speed, is sideways. Next, an unheld upward speed above the
     * fling speed is a fling up (vy is negative going up). Anything else is UP_SLOW. Example:
     * fling speed 2000, vx 500, vy -3000, last move 20 ms before lifting: it is not held and not
     * sideways, and 3000 > 2000, so the result is UP_FLING_UP.
     */
    private int getUpType(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            return UP_CANCEL;
        }
        float vx = this.mVelocityTracker.getXVelocity();
        float vy = this.mVelocityTracker.getYVelocity();
        boolean held = event.getEventTime() - this.mLastMoveTime >= HOLD_TIMEOUT;
        if (!held && Math.abs(vx) > Math.abs(vy) && Math.abs(vx) > this.mFlingVelocity) {
            return UP_FLING_SIDEWAYS;
        }
        if (!held && -vy > this.mFlingVelocity) {
            return UP_FLING_UP;
        }
        return UP_SLOW;
    }

    private static boolean isLauncherInFront() {
        Launcher launcher = Application.getLauncher();
        // A null launcher counts as not in front, so the touch is treated as a gesture on an app.
        return launcher != null && launcher.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    /**
     * Back to idle, with the workspace scale reset that actionMoveHomeTaskHold may have changed.
     */
    private void finishGesture() {
        this.mGestureStateMachine.transitionTo(this.mGestureStateMachine.mIdleState);
        resetHomeScale();
    }

    private static RecentsView getRecentsView() {
        Launcher launcher = Application.getLauncher();
        return launcher != null ? launcher.getRecentsView() : null;
    }

    /** How far the finger went up, as a part of the screen height. */
    private float getUpProgress() {
        float height = getResources().getDisplayMetrics().heightPixels;
        // Clamped to 0..1, so a downward drag gives 0. For example, 480 px up on a 2400 px screen
        // gives 0.2.
        return Math.max(0.0f, Math.min(1.0f, (this.mDownY - this.mCurrentY) / height));
    }

    private void resetHomeScale() {
        Launcher launcher = Application.getLauncher();
        if (launcher != null && launcher.getWorkspace() != null) {
            launcher.getWorkspace().setScaleX(1.0f);
            launcher.getWorkspace().setScaleY(1.0f);
        }
    }

    // Called by the states.

    void enterHomeHoldState() {
        this.mIsInHomeHold = true;
    }

    void exitHomeHoldState() {
        this.mIsInHomeHold = false;
    }

    // The states' UI work runs on the main thread (at once when the gesture is on it).

    void enterRecentsHoldState() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$fB9WCVHEWPABusp8A11ASWuD6ow(this));
    }

    void _lambda$enterRecentsHoldState$69$NavStubView() {
        this.mIsInRecentsHold = true;
        showRecents();
    }

    void exitRecentsHoldState() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$84WlAnlQjfoE2dyDdZKUUyRsNwU(this));
    }

    void _lambda$exitRecentsHoldState$70$NavStubView() {
        this.mIsInRecentsHold = false;
    }

    /** Brings the recents screen up unless it is up already. */
    private void showRecents() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$Dxpp3TZhCKzk6OIDiil4p2fA2pA(this));
    }

    void _lambda$showRecents$20$NavStubView() {
        RecentsView recentsView = getRecentsView();
        if (recentsView != null && !recentsView.isShowing()) {
            recentsView.showRecents();
        }
    }

    /** The home screen shrinks a little as the finger goes up. */
    void actionMoveHomeTaskHold() {
        Launcher launcher = Application.getLauncher();
        if (launcher != null && launcher.getWorkspace() != null) {
            // The scale falls from 1 at rest to 0.9 at a full-height drag. For example, progress
            // 0.2 gives 0.98.
            float scale = 1.0f - 0.1f * getUpProgress();
            launcher.getWorkspace().setScaleX(scale);
            launcher.getWorkspace().setScaleY(scale);
        }
    }

    void actionMoveRecentsDrag() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$5sbJ4sKyegGvQg8C7_UP2FEMGAE(this));
    }

    void _lambda$actionMoveRecentsDrag$68$NavStubView() {
        RecentsView recentsView = getRecentsView();
        if (recentsView != null) {
            // Recents moves up by a fifth of the upward drag. For example, 500 px up gives -100
            // px.
            recentsView.setTranslationY(-(this.mDownY - this.mCurrentY) * 0.2f);
        }
    }

    /** An app was dragged: its window follows the finger once the drag passed the threshold. */
    boolean isToHomeDragState() {
        return this.mPassedThreshold;
    }

    /** The finger rests after dragging far enough up for recents. */
    boolean isToRecentsHoldState() {
        // True past a tenth of the screen height, for example more than 240 px up on a 2400 px
        // screen.
        return getUpProgress() > 0.1f;
    }

    /** The finger let go close to where it went down: nothing is done. */
    boolean isSafeArea() {
        // This is the opposite of crossing the drag threshold, measured at the last known finger
        // position.
        return Math.hypot(this.mCurrentX - this.mDownX, this.mCurrentY - this.mDownY) < this.mDragThreshold;
    }

    boolean isOverDistanceThread() {
        // Sideways travel must beat both 96 dp and the vertical travel. With 264 px, a drag of 300
        // px sideways and 100 px up passes, but 300 px sideways and 350 px up does not.
        return Math.abs(this.mCurrentX - this.mDownX) > this.mQuickSwitchDistance && Math.abs(this.mCurrentX - this.mDownX) > Math.abs(this.mCurrentY - this.mDownY);
    }

    boolean canPerformQuickSwitch() {
        return getFirstTask() != null;
    }

    private static Task getFirstTask() {
        TaskStack stack = RecentsModel.getInstance(Application.getInstance()).getTaskStack();
        ArrayList<Task> tasks = stack.getStackTasks();
        // Null when the recents model's stack has no tasks.
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    void enableInputProxy() {
        this.mInputProxyEnabled = true;
    }

    void performHomeToHome() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$I6givNuUmNLUQXWZbTFkzzFWobw(this));
    }

    void _lambda$performHomeToHome$67$NavStubView() {
        Launcher launcher = Application.getLauncher();
        RecentsView recentsView = getRecentsView();
        if (recentsView != null && recentsView.isShowing()) {
            // Recents left showing is closed before the workspace settles.
            recentsView.hideRecents();
        }
        if (launcher != null) {
            Workspace workspace = launcher.getWorkspace();
            // The workspace is snapped to the screen it is on now.
            workspace.snapToScreen(workspace.getCurrentScreenIndex());
        }
        finishGesture();
    }

    void performHomeToRecents() {
        showRecents();
        // finishGesture runs at once on the calling thread, while showing recents is queued on the
        // main thread.
        finishGesture();
    }

    /** A sideways swipe opens the most recent task; without one it goes home. */
    void startFirstTaskOrToHome() {
        Task task = getFirstTask();
        if (task == null) {
            performHomeToHome();
            return;
        }
        Log.d(TAG, "quick switch to " + task);
        // With the app's window in hand, the switch starts from the window's full bounds and uses
        // index 1 of the stack.
        if (hasRecentsAnimationTarget()) {
            performAppToApp(new RectF(this.mRecentsAnimationListener.getTargetSet().getFirstTarget().screenSpaceBounds), 1);
            return;
        }
        // Without a window (a gesture begun on home), the first task is started straight from
        // recents.
        ActivityManagerWrapper.getInstance().startActivityFromRecents(task.key, null);
        finishGesture();
    }

    void performAppToHome() {
        Launcher launcher = Application.getLauncher();
        // Without a launcher or a window there is nothing to fly home, so the recents animation is
        // finished toward home and the home-only path runs.
        if (launcher == null || !hasRecentsAnimationTarget()) {
            finishRecentsAnimation(true);
            performHomeToHome();
            return;
        }
        commonAnimStartAppToHome(launcher);
    }

    void performHalfAppToHome() {
        Launcher launcher = Application.getLauncher();
        if (launcher == null || !hasRecentsAnimationTarget()) {
            finishRecentsAnimation(true);
            performHomeToHome();
            return;
        }
        // Home fades in from 0.9 to full scale while the window animation is started from the
        // gesture executor.
        startHomeFadeInAnim(0.9f, 1.0f);
        startHalfAppToHomeInGestureThread(findAnimTarget(launcher, getFirstTask()));
    }

    void performRecentsToHome() {
        if (hasRecentsAnimationTarget()) {
            performAppToHome();
            return;
        }
        performHomeToHome();
    }

    void performRecentsRest(boolean fromHold) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$FP5CP8KMkiMV5Ak7io2hQLUPHlU(this, fromHold));
    }

    void _lambda$performRecentsRest$73$NavStubView(boolean fromHold) {
        if (hasRecentsAnimationTarget()) {
            // With a window, split-screen mode picks the shrinking half-window path and anything
            // else goes straight to recents.
            if (GestureSoscController.getInstance().isHalfSplitMode()) {
                performAppToRecentsInHalfSplit();
            } else {
                performAppToRecents();
            }
            return;
        }
        RecentsView recentsView = getRecentsView();
        if (recentsView != null) {
            // This undoes the offset that actionMoveRecentsDrag left on the cards.
            recentsView.setTranslationY(0.0f);
        }
        showRecents();
        finishGesture();
    }

    /** The recents screen came up while the gesture was still deciding. */
    void startToDragAnim() {
        showRecents();
    }

    void finishRecentsActivityDirectly() {
        // With a window, it springs back to full screen, and its end (through NavStubView$16)
        // leaves the app in front.
        if (hasRecentsAnimationTarget()) {
            startBreakOpenRectFAnim(true);
            return;
        }
        // Without a window, any pending recents animation is finished toward the app.
        finishRecentsAnimation(false);
        RecentsView recentsView = getRecentsView();
        if (recentsView != null) {
            recentsView.hideRecents();
        }
        finishGesture();
    }

    void finishSoscRecentsActivityDirectly() {
        finishRecentsActivityDirectly();
    }

    // The gesture begun on an app: the app's window comes to the launcher (a recents animation)
    // and follows the gesture home, into recents or to another app.

    /** Home gestures: a home animation still running stops where it is. */
    private void commonHomeTouchFromDown() {
        // Both posts run in order: first the home fade is ended, then the window spring.
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$0vFmEy__UfMnqVQljUrIG0_336o(this));
        commonQuickSwitchTouchFromDown();
    }

    void _lambda$commonHomeTouchFromDown$63$NavStubView() {
        if (this.mHomeFadeAnim != null && this.mHomeFadeAnim.isRunning()) {
            // end() jumps the fade to its final values and runs its end listeners, so an
            // app-to-home detector still waiting counts this fade as done.
            this.mHomeFadeAnim.end();
        }
    }

    /** A window still springing home from the last gesture lands at once. */
    private void commonQuickSwitchTouchFromDown() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$tjhsDEMpYUxPcvbwMsxSQwaPTMg(this));
    }

    void _lambda$commonQuickSwitchTouchFromDown$16$NavStubView() {
        RectFSpringAnim anim = this.mWindowAnim;
        if (anim != null && anim.isRunning()) {
            anim.end();
        }
    }

    /** Asks the window manager for the app's window; message 11 follows when it is here. */
    private void initRecentsAnimation() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$wsDiK0AD2dzVVS_NJhlcHOQsZgM(this));
    }

    void _lambda$initRecentsAnimation$14$NavStubView() {
        // The new listener replaces the old one before the request, so a late start from an
        // earlier request is dropped in onRecentsAnimationStart.
        RecentsAnimationListenerImpl listener = new RecentsAnimationListenerImpl(this);
        this.mRecentsAnimationListener = listener;
        // The home intent is limited to this app's package, so its own home activity is the one
        // brought up behind the app.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(getContext().getPackageName());
        ActivityManagerWrapper.getInstance().startRecentsActivity(home, listener);
    }

    void onRecentsAnimationStart(RecentsAnimationListenerImpl listener) {
        // A start for a listener that was replaced or already cleared is ignored.
        if (listener != this.mRecentsAnimationListener) {
            return;
        }
        RemoteAnimationTargetSet targetSet = listener.getTargetSet();
        if (targetSet.getFirstTarget() != null) {
            this.mClipAnimationHelper.updateSourceStack(targetSet.getFirstTarget());
        }
        // Home is hidden first, and only then does message 11 tell the states that the window can
        // be moved.
        startHomeFadeOutAnim();
        this.mGestureStateMachine.sendMessage(11);
    }

    private boolean hasRecentsAnimationTarget() {
        RecentsAnimationListenerImpl listener = this.mRecentsAnimationListener;
        // True only once the window manager has handed over at least one app window and the handle
        // has not been cleared.
        return listener != null && listener.getTargetSet() != null && listener.getTargetSet().getFirstTarget() != null;
    }

    /** Ends the recents animation of the gesture, if one runs: toHome leaves the app for home. */
    private void finishRecentsAnimation(boolean toHome) {
        // Both finishes clear the handle before finishing, so a second call finds null and does
        // nothing twice.
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(toHome ? new _$$Lambda$NavStubView$qoPoQ_xJ_KZt4dYsnv45CyxZs24(this) : new _$$Lambda$NavStubView$kulUN_GVd_wXQiGfGpB7eB_iXH8(this));
    }

    /** The app stays in front. */
    static void _lambda$kulUN_GVd_wXQiGfGpB7eB_iXH8(NavStubView navStubView) {
        RecentsAnimationListenerImpl listener = navStubView.mRecentsAnimationListener;
        navStubView.mRecentsAnimationListener = null;
        if (listener != null) {
            // The app stays in front, and home goes back to full alpha and scale so the next home
            // gesture starts from rest.
            listener.finish(false, null);
        }
        navStubView.changeAlphaScaleForFsGesture(1.0f, 1.0f);
    }

    /** Home comes to the front; once it is there the home screen is checked back to rest. */
    static void _lambda$qoPoQ_xJ_KZt4dYsnv45CyxZs24(NavStubView navStubView) {
        RecentsAnimationListenerImpl listener = navStubView.mRecentsAnimationListener;
        navStubView.mRecentsAnimationListener = null;
        if (listener != null) {
            listener.finish(true, new _$$Lambda$NavStubView$uaXyGHb10_6iWR5U0qg__pG0Nek(navStubView));
        }
    }

    /**
     * Runs as the finish callback: hides recents if it is showing and puts the workspace back to
     * full alpha and scale.
     */
    void _lambda$checkAndLauncherHome$13$NavStubView() {
        RecentsView recentsView = getRecentsView();
        if (recentsView != null && recentsView.isShowing()) {
            recentsView.hideRecents();
        }
        changeAlphaScaleForFsGesture(1.0f, 1.0f);
    }

    /** The home screen shows with alpha and scale while the app's window moves over it. */
    private void changeAlphaScaleForFsGesture(float alpha, float scale) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$1Vok3Q_oBCo3Ch_VRm_9HeU2_vs(this, alpha, scale));
    }

    void _lambda$changeAlphaScaleForFsGesture$8$NavStubView(float alpha, float scale) {
        Launcher launcher = Application.getLauncher();
        if (launcher != null && launcher.getWorkspace() != null) {
            launcher.getWorkspace().setAlpha(alpha);
            launcher.getWorkspace().setScaleX(scale);
            launcher.getWorkspace().setScaleY(scale);
            // The shortcut menu layer follows the same alpha and scale as the workspace.
            launcher.changeShortcutMenuLayerAlphaScaleByFsGesture(alpha, scale);
        }
    }

    private void startHomeFadeInAnim(float fromScale, float toScale) {
        if (this.mHomeFadeAnim != null) {
            // Cancelling the old fade keeps two fades from setting alpha at once, and a cancelled
            // fade still runs its end listeners.
            this.mHomeFadeAnim.cancel();
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setDuration(300);
        anim.addUpdateListener(new _$$Lambda$NavStubView$dsBSIH6m9WzybVQSkgho2b9L_0E(this, fromScale, toScale));
        this.mHomeFadeAnim = anim;
        anim.start();
    }

    void _lambda$startHomeFadeInAnim$0$NavStubView(float fromScale, float toScale, ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        // Alpha follows the fraction and scale moves linearly between the two values. For example,
        // from 0.9 to 1 at fraction 0.5 gives alpha 0.5 and scale 0.95.
        changeAlphaScaleForFsGesture(fraction, fromScale + (toScale - fromScale) * fraction);
    }

    /** The app's window covers home: home waits hidden, a little shrunk. */
    private void startHomeFadeOutAnim() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$nUjM5DrL1iUCDcBIsE4V3crboNQ(this));
    }

    void _lambda$startHomeFadeOutAnim$3$NavStubView() {
        if (this.mHomeFadeAnim != null) {
            this.mHomeFadeAnim.cancel();
        }
        // 0 alpha and 0.9 scale are where startHomeFadeInAnim(0.9f, 1.0f) later starts.
        changeAlphaScaleForFsGesture(0.0f, 0.9f);
    }

    /** The icon of the task's app on the current screen, which its window closes into; null without one. */
    private static LaunchAppAndBackHomeAnimTarget findAnimTarget(Launcher launcher, Task task) {
        Workspace workspace = launcher.getWorkspace();
        CellLayout cellLayout = workspace != null ? workspace.getCurrentCellLayout() : null;
        // Without a task, its top component or a current CellLayout, there is no icon to aim at.
        if (task == null || task.getTopComponent() == null || cellLayout == null) {
            return null;
        }
        String packageName = task.getTopComponent().getPackageName();
        // Only children of the current CellLayout are searched. The first ShortcutIcon whose
        // item's target package matches the task's top package wins.
        for (int i = 0; i < cellLayout.getChildCount(); i++) {
            View child = cellLayout.getChildAt(i);
            if (child instanceof ShortcutIcon && child.getTag() instanceof ItemInfo && ((ItemInfo) child.getTag()).getTargetComponent() != null
                    && packageName.equals(((ItemInfo) child.getTag()).getTargetComponent().getPackageName())) {
                return (ShortcutIcon) child;
            }
        }
        return null;
    }

    private void commonAnimStartAppToHome(Launcher launcher) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$Oh8_uTNWFY0tQ1JVjo__Zd_s7MM(this, launcher));
    }

    /** Home fades in behind the app while the app's window flies into its icon. */
    void _lambda$commonAnimStartAppToHome$26$NavStubView(Launcher launcher) {
        // Home comes to the front once both the window has landed and home has faded in.
        MultiAnimationEndDetector endDetector = new MultiAnimationEndDetector(2, 3000, this::onAppToHomeAnimEnd, this::onAppToHomeAnimEnd);
        // Stored so onAppToHomeWindowAnimEnd can report the window's landing as the detector's
        // other end.
        this.mAppToHomeEndDetector = endDetector;
        startHomeFadeInAnim(0.9f, 1.0f);
        // The fade's end, whether it ran out, was ended or was cancelled, counts as one of the
        // detector's two ends.
        this.mHomeFadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endDetector.onAnimationEnd();
            }
        });
        LaunchAppAndBackHomeAnimTarget target = findAnimTarget(launcher, getFirstTask());
        // The span defaults to 1x1 and is read from the item when the target is a view tagged with
        // one. It is passed on to setIconSpan.
        int spanX = 1;
        int spanY = 1;
        if (target instanceof View && ((View) target).getTag() instanceof ItemInfo) {
            spanX = ((ItemInfo) ((View) target).getTag()).spanX;
            spanY = ((ItemInfo) ((View) target).getTag()).spanY;
        }
        startAppToHomeAnim(target, WindowCornerRadiusUtil.getWindowRadius(), spanX, spanY);
    }

    private void startAppToHomeAnim(LaunchAppAndBackHomeAnimTarget target, float windowRadius, int spanX, int spanY) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$osCweEXmtpg4_Hn_YAW4wgA105w(this, target, windowRadius, spanX, spanY));
    }

    void _lambda$startAppToHomeAnim$33$NavStubView(LaunchAppAndBackHomeAnimTarget target, float windowRadius, int spanX, int spanY) {
        RecentsAnimationListenerImpl listener = this.mRecentsAnimationListener;
        // If the handle was cleared or holds no window before this runs, the gesture just ends.
        if (listener == null || listener.getTargetSet().getFirstTarget() == null) {
            finishGesture();
            return;
        }
        Launcher launcher = Application.getLauncher();
        RectF startRect = new RectF(listener.getTargetSet().getFirstTarget().screenSpaceBounds);
        // The start rect is the window lifted by the upward drag, and a downward drag counts as 0.
        // For example, bounds with top 0 and a drag 500 px up give a top of -500.
        startRect.offset(0.0f, -Math.max(0.0f, this.mDownY - this.mCurrentY));
        boolean toIcon = target != null;
        // Without an icon, the end rect is a zero-size rect at the start rect's centre, and the
        // spring's last argument is 1 instead of 0.
        Rect iconRect = toIcon ? target.getIconImageViewOriginalLocation() : new Rect((int) startRect.centerX(), (int) startRect.centerY(), (int) startRect.centerX(), (int) startRect.centerY());
        float iconRadius = toIcon ? target.getIconRadius() : 0.0f;
        View iconView = toIcon ? target.getIconImageView() : null;
        // A floating icon copy is made only for targets that are launcher views.
        FloatingIconView floatingIconView = toIcon && target.isLauncherView() ? FloatingIconView.getFloatingIconView(launcher, target) : null;
        if (floatingIconView != null) {
            floatingIconView.prepareBackAnim();
        }
        if (toIcon && launcher != null) {
            launcher.onBackHomeAnimStart(true);
        }
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        RectFSpringAnim anim = new RectFSpringAnim(startRect, new RectF(iconRect), windowRadius, iconRadius, 1.0f, toIcon ? 0.0f : 1.0f);
        anim.setIconSpan(spanX, spanY);
        anim.addOnUpdateListener(new _$$Lambda$NavStubView$_RgHfRb3uE0SV905fs_oxXPtxvo(this, windowRadius, startRect, target, iconView, floatingIconView, toIcon, spanX, spanY, landscape, iconRect, iconRadius));
        if (toIcon) {
            // Listener order: NavStubView$14 hides the icon at start, NavStubView$16 removes the
            // icon copy at the end, and NavStubView$13 shows the icon again and reports the
            // landing.
            anim.addAnimatorListener(new NavStubView$14(target));
        }
        anim.addAnimatorListener(new NavStubView$16(this, floatingIconView, true));
        anim.addAnimatorListener(new NavStubView$13(this, target, iconView));
        // Stored so the next down can end it.
        this.mWindowAnim = anim;
        anim.startInMainThread();
    }

    /** One frame of the window on its way home: the window is moved and clipped, the icon copy follows. */
    void _lambda$startAppToHomeInMainThread$41$NavStubView(float windowRadius, RectF startRect, LaunchAppAndBackHomeAnimTarget target, View iconView, FloatingIconView floatingIconView, boolean toIcon, int spanX, int spanY, boolean landscape, Rect iconRect, float iconRadius, RectF currentRect, float progress, float radius, float alpha) {
        applyWindowTransform(currentRect, radius, alpha);
        if (floatingIconView != null) {
            // The icon copy follows the window's rect each frame and is told the progress toward
            // its package's icon.
            floatingIconView.update(currentRect, toIcon ? progress : 0.0f);
            ItemInfo info = target instanceof View && ((View) target).getTag() instanceof ItemInfo ? (ItemInfo) ((View) target).getTag() : null;
            floatingIconView.notifyBackHome(info != null ? info.getTargetComponent().getPackageName() : null, progress);
        }
    }

    private void applyWindowTransform(RectF rect, float radius, float alpha) {
        RecentsAnimationListenerImpl listener = this.mRecentsAnimationListener;
        // Once the handle is cleared, frames no longer touch the window.
        if (listener == null) {
            return;
        }
        // The params object is reused, but a new transaction applier bound to this view is made
        // for every frame.
        this.mTransformParams.setRect(rect).setRadius(radius).setTargetAlpha(alpha).setSyncTransactionApplier(new SyncRtSurfaceTransactionApplierCompat(this));
        this.mClipAnimationHelper.applyTransformNew(listener.getTargetSet(), this.mTransformParams);
    }

    /** The window landed in its icon. */
    void onAppToHomeWindowAnimEnd() {
        if (Application.getLauncher() != null) {
            Application.getLauncher().onBackHomeAnimEnd();
        }
        // Taken and cleared so that only one end reaches the detector. The half-split path makes
        // no detector, so its landing finishes at once.
        MultiAnimationEndDetector endDetector = this.mAppToHomeEndDetector;
        this.mAppToHomeEndDetector = null;
        if (endDetector != null) {
            endDetector.onAnimationEnd();
        } else {
            onAppToHomeAnimEnd();
        }
    }

    private void onAppToHomeAnimEnd() {
        // The recents animation is finished toward home, and the state machine returns to idle.
        finishRecentsAnimation(true);
        finishGesture();
    }

    /** Half a split screen goes home (the split is left when the animation finishes). */
    private void startHalfAppToHomeInGestureThread(LaunchAppAndBackHomeAnimTarget target) {
        TouchInteractionService.GESTURE_EXECUTOR.execute(new _$$Lambda$NavStubView$_YVO_Z3o2eKWK5dzL_ojPJOQgkU(this, target));
    }

    void _lambda$startHalfAppToHomeInGestureThread$39$NavStubView(LaunchAppAndBackHomeAnimTarget target) {
        // The half-split path always uses a 1x1 icon span.
        startAppToHomeAnim(target, WindowCornerRadiusUtil.getWindowRadius(), 1, 1);
    }

    /** The gesture let go near where it began: the app's window springs back to full screen. */
    private void startBreakOpenRectFAnim(boolean applyToWindow) {
        RecentsAnimationListenerImpl listener = this.mRecentsAnimationListener;
        // This assumes a window is present, which each caller checks with
        // hasRecentsAnimationTarget first.
        RectF full = new RectF(listener.getTargetSet().getFirstTarget().screenSpaceBounds);
        RectF current = new RectF(full);
        // The lift matches the start rect of the flight home, so the spring begins where the
        // finger left the window.
        current.offset(0.0f, -Math.max(0.0f, this.mDownY - this.mCurrentY));
        float radius = WindowCornerRadiusUtil.getWindowRadius();
        // Equal radii at both ends: only the rect changes as the window returns to full size.
        RectFSpringAnim anim = new RectFSpringAnim(current, full, radius, radius, 1.0f, 1.0f);
        anim.addOnUpdateListener(new _$$Lambda$NavStubView$AU2txsRwxi9RVKBBctNBZT7_J88(this, applyToWindow));
        // With toHome false, NavStubView$16 calls onBreakOpenAnimEnd when the spring ends.
        anim.addAnimatorListener(new NavStubView$16(this, null, false));
        this.mWindowAnim = anim;
        anim.startInMainThread();
    }

    void _lambda$startBreakOpenRectFAnim$24$NavStubView(boolean applyToWindow, RectF rect, float progress, float radius, float alpha) {
        // When applyToWindow is false, the spring runs without moving the window.
        if (applyToWindow) {
            applyWindowTransform(rect, radius, alpha);
        }
    }

    /** The app stays (after the window sprang back). */
    void onBreakOpenAnimEnd() {
        finishRecentsAnimation(false);
        RecentsView recentsView = getRecentsView();
        if (recentsView != null) {
            recentsView.hideRecents();
        }
        finishGesture();
    }

    /** From an app into recents: home comes to the front with the recents screen up. */
    private void performAppToRecents() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$C0fXAqfexXz2kxTE_XbLYsTBai4(this));
    }

    void _lambda$performAppToRecents$47$NavStubView() {
        // Home comes to the front without the check that would close recents again.
        RecentsAnimationListenerImpl listener = this.mRecentsAnimationListener;
        this.mRecentsAnimationListener = null;
        if (listener != null) {
            // This finish passes no callback, unlike the toHome finish, whose callback would close
            // recents again.
            listener.finish(true, null);
        }
        changeAlphaScaleForFsGesture(1.0f, 1.0f);
        RecentsView recentsView = getRecentsView();
        if (recentsView != null) {
            recentsView.setTranslationY(0.0f);
        }
        showRecents();
        finishGesture();
    }

    /** Half a split screen into recents: its window shrinks toward the cards, which rise to meet it. */
    private void performAppToRecentsInHalfSplit() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$KE0sGcchI2Q_1dkn77lT8lCJiz8(this));
    }

    void _lambda$performAppToRecentsInHalfSplit$48$NavStubView() {
        // The window is assumed present, because performRecentsRest checked
        // hasRecentsAnimationTarget before choosing this path.
        RectF start = new RectF(this.mRecentsAnimationListener.getTargetSet().getFirstTarget().screenSpaceBounds);
        RectF end = new RectF(start);
        // A fifth of the width and height is cut from each side, leaving a centred window at 60%
        // size. For example, a 1080x1200 half becomes 648x720.
        end.inset(start.width() * 0.2f, start.height() * 0.2f);
        float radius = WindowCornerRadiusUtil.getWindowRadius();
        // Recents is asked for before the shrink starts, so the cards are there for it to shrink
        // toward.
        showRecents();
        RectFSpringAnim anim = new RectFSpringAnim(start, end, radius, radius, 1.0f, 1.0f);
        anim.addOnUpdateListener(new HalfAppToRecentsUpdateListener());
        anim.addAnimatorListener(new NavStubView$HalfAppToRecentsAnimatorListenerAdapter(this));
        this.mWindowAnim = anim;
        anim.startInMainThread();
    }

    /** The cards rise as the half window shrinks (progress 0 to 1). */
    class HalfAppToRecentsUpdateListener implements RectFSpringAnim.OnUpdateListener {
        @Override
        public void onUpdate(RectF rectF, float progress, float radius, float alpha) {
            applyWindowTransform(rectF, radius, alpha);
            // The window moves on the animation's frame, while the cards' offset is posted to the
            // main thread.
            TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$HalfAppToRecentsUpdateListener$ouP4zFhQiOsZMLBSfiDd1tXQ46o(this, progress));
        }

        void _lambda$onUpdate$0$NavStubView$HalfAppToRecentsUpdateListener(float progress) {
            updateTaskViewTransY(progress);
        }
    }

    void onHalfAppToRecentsAnimEnd() {
        // After the shrink, the handover is the same as for a full-screen app going into recents.
        performAppToRecents();
    }

    private void updateTaskViewTransY(float progress) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$g0t2kVPyWODqf5GGnLlVrCgHkX0(this, progress));
    }

    void _lambda$updateTaskViewTransY$46$NavStubView(float progress) {
        RecentsView recentsView = getRecentsView();
        if (recentsView != null) {
            // The cards start a tenth of the screen height lower and reach 0 at progress 1. For
            // example, on a 2400 px screen at progress 0.5 the offset is 120 px.
            recentsView.setTranslationY((1.0f - progress) * getResources().getDisplayMetrics().heightPixels * 0.1f);
        }
    }

    /** From an app to the task at index of the recent tasks: its window slides in, then the gesture ends there. */
    private void performAppToApp(RectF windowRect, int index) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$U__78vG5HcY2_OziVmb_7IcSbq8(this, windowRect, index));
    }

    void _lambda$performAppToApp$50$NavStubView(RectF windowRect, int index) {
        ArrayList<Task> tasks = RecentsModel.getInstance(Application.getInstance()).getTaskStack().getStackTasks();
        // An index past the end of the stack gives no task, and the gesture goes home instead.
        Task task = index < tasks.size() ? tasks.get(index) : null;
        if (task == null) {
            performAppToHome();
            return;
        }
        ActivityManagerWrapper.getInstance().startActivityFromRecents(task.key, null);
        // This is posted again, so it runs after the task start has been requested.
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$LBsMseRiwhJTCYhSkKffwnDTzpY(this, windowRect));
    }

    /** The other app is in front now: the old app's window goes back where it was. */
    void _lambda$performAppToApp$51$NavStubView(RectF windowRect) {
        // Radius 0 and alpha 1 set the old window back to its given rect before the recents
        // animation ends with toHome false.
        applyWindowTransform(windowRect, 0.0f, 1.0f);
        finishRecentsAnimation(false);
        finishGesture();
    }
}
