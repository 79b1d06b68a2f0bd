package com.miui.home.recents;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.model.TaskStack;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.Workspace;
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
    private static final long HOLD_TIMEOUT = 150;

    private final GestureStateMachine mGestureStateMachine;
    private final float mDragThreshold;
    private final float mFlingVelocity;
    private final float mQuickSwitchDistance;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mCurrentX;
    private float mCurrentY;
    private long mLastMoveTime;
    private boolean mPassedThreshold;
    private boolean mIsInHomeHold;
    private boolean mIsInRecentsHold;
    private boolean mInputProxyEnabled;

    public NavStubView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.mDragThreshold = 48 * density;
        this.mQuickSwitchDistance = 96 * density;
        this.mFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 4;
        this.mGestureStateMachine = new GestureStateMachine(this, Looper.getMainLooper());
    }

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
        this.mCurrentX = event.getRawX();
        this.mCurrentY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.mDownX = this.mCurrentX;
                this.mDownY = this.mCurrentY;
                this.mLastMoveTime = event.getEventTime();
                this.mPassedThreshold = false;
                this.mGestureStateMachine.sendMessage(isLauncherInFront() ? GestureStateMachine.MSG_DOWN_ON_HOME : GestureStateMachine.MSG_DOWN_ON_APP);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getRawX() - this.mDownX, event.getRawY() - this.mDownY) > 1) {
                    this.mLastMoveTime = event.getEventTime();
                }
                if (!this.mPassedThreshold && Math.hypot(this.mCurrentX - this.mDownX, this.mCurrentY - this.mDownY) > this.mDragThreshold) {
                    this.mPassedThreshold = true;
                    this.mGestureStateMachine.sendMessage(2);
                }
                this.mGestureStateMachine.sendMessage(3);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.mVelocityTracker.computeCurrentVelocity(1000);
                this.mGestureStateMachine.sendMessage(getUpType(event));
                this.mVelocityTracker.recycle();
                this.mVelocityTracker = null;
                break;
        }
        return true;
    }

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
        return launcher != null && launcher.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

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
            recentsView.setTranslationY(-(this.mDownY - this.mCurrentY) * 0.2f);
        }
    }

    /** An app was dragged: its window follows the finger once the drag passed the threshold. */
    boolean isToHomeDragState() {
        return this.mPassedThreshold;
    }

    /** The finger rests after dragging far enough up for recents. */
    boolean isToRecentsHoldState() {
        return getUpProgress() > 0.1f;
    }

    /** The finger let go close to where it went down: nothing is done. */
    boolean isSafeArea() {
        return Math.hypot(this.mCurrentX - this.mDownX, this.mCurrentY - this.mDownY) < this.mDragThreshold;
    }

    boolean isOverDistanceThread() {
        return Math.abs(this.mCurrentX - this.mDownX) > this.mQuickSwitchDistance && Math.abs(this.mCurrentX - this.mDownX) > Math.abs(this.mCurrentY - this.mDownY);
    }

    boolean canPerformQuickSwitch() {
        return getFirstTask() != null;
    }

    private static Task getFirstTask() {
        TaskStack stack = RecentsModel.getInstance(Application.getInstance()).getTaskStack();
        ArrayList<Task> tasks = stack.getStackTasks();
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
            recentsView.hideRecents();
        }
        if (launcher != null) {
            Workspace workspace = launcher.getWorkspace();
            workspace.snapToScreen(workspace.getCurrentScreenIndex());
        }
        finishGesture();
    }

    void performHomeToRecents() {
        showRecents();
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
        ActivityManagerWrapper.getInstance().startActivityFromRecents(task.key, null);
        finishGesture();
    }

    void performAppToHome() {
        performHomeToHome();
    }

    void performHalfAppToHome() {
        performHomeToHome();
    }

    void performRecentsToHome() {
        performHomeToHome();
    }

    void performRecentsRest(boolean fromHold) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$FP5CP8KMkiMV5Ak7io2hQLUPHlU(this, fromHold));
    }

    void _lambda$performRecentsRest$73$NavStubView(boolean fromHold) {
        RecentsView recentsView = getRecentsView();
        if (recentsView != null) {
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
        RecentsView recentsView = getRecentsView();
        if (recentsView != null) {
            recentsView.hideRecents();
        }
        finishGesture();
    }

    void finishSoscRecentsActivityDirectly() {
        finishRecentsActivityDirectly();
    }
}
