/*
 * Tracks launcher lifecycle and display events to prepare an unlock animation while the device is
 * locked and to play it once the user returns. Pause, stop and screen-off callbacks move the
 * shared mState from IDLE to PAUSE_WAIT and then to PREPARE through setPrepare. Resume,
 * user-present, focus and display callbacks play the animation through showAnimation, which
 * returns the state to IDLE. Two runnables posted with a delay through Utilities drive the timed
 * steps: one drops PAUSE_WAIT back to IDLE, the other shows the animation after a RESUME_WAIT
 * delay. An updater-dialog flag is raised alongside preparation and consumed by the next resume,
 * user-present or focus event.
 */
package com.miui.home.launcher.common;

import android.os.Trace;
import android.util.Log;

import com.miui.home.launcher.AbstractFloatingView;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.util.BoostRtHelper;
import com.miui.home.launcher.util.UiThreadHelper;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.library.utils.CPUBooster;
import com.miui.home.library.utils.LooperExecutor;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class UnlockAnimationStateMachine {
    protected Launcher mLauncher;
    private LooperExecutor mLooperExecutor;
    /**
     * Last display state seen, so onDisplayChange acts only when the value actually changes.
     */
    protected int mOldDisplayState;
    protected Runnable mResumeShowAnimationRunnable;
    protected STATE mState = STATE.IDLE;

    /**
     * Raised by setPrepare or by a pause during RESUME_WAIT; sendMessageToShowUpdaterDialog clears
     * it, so one raise submits the dialog task once.
     */
    private boolean mShowUpdaterDialog = false;
    private Runnable mShowUpdaterDialogRunnable = null;

    /**
     * Posted 400 ms after a pause from IDLE; unless a resume or setPrepare removes it first,
     * PAUSE_WAIT falls back to IDLE. It writes mState directly, so it skips setState's log line.
     */
    private Runnable mResetIdleStateRunnable = () -> {
        Log.d("Launcher_UnlockAnimationStateMachine", "mResetIdleStateRunnable");
        mState = STATE.IDLE;
    };

    protected enum STATE {
        IDLE, PAUSE_WAIT, RESUME_WAIT, PREPARE
    }

    public UnlockAnimationStateMachine(Launcher launcher) {
        this.mResumeShowAnimationRunnable = new InitRunnable(this);
        this.mLauncher = launcher;
        this.mLooperExecutor = new LooperExecutor(UiThreadHelper.getBackgroundLooper());
        this.mOldDisplayState = Utilities.getDisplayState(Application.getInstance());
    }

    /**
     * Plays the animation, tagged as coming from onResume.
     */
    public void _lambda$new$0$UnlockAnimationStateMachine() {
        showAnimation("onResume");
    }

    // Runs the lock check on the background looper and gives up after a short timeout.
    private boolean checkLockScreenOrScreenOff() {
        FutureTask<Boolean> futureTask = new FutureTask<>(this::isLockScreen);
        mLooperExecutor.execute(futureTask);
        try {
            // Blocks the caller for at most 50 ms; a timeout, interruption or exception from
            // isLockScreen counts as not locked.
            return futureTask.get(50, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Log.d("Launcher_UnlockAnimationStateMachine", "checkLockScreenOrScreenOff", e);
            return false;
        }
    }

    private void sendMessageToShowUpdaterDialog(String from) {
        if (!mShowUpdaterDialog) {
            return;
        }
        Log.d("Launcher_UnlockAnimationStateMachine", "showUpdateDialog:" + from);
        setDialogState(false);
        // Created lazily on first use and reused for every later submission.
        if (mShowUpdaterDialogRunnable == null) {
            mShowUpdaterDialogRunnable = new ShowUpdaterDialogRunnable(this);
        }
        AsyncTaskExecutorHelper.getParallelExecutor().execute(mShowUpdaterDialogRunnable);
    }

    private void setDialogState(boolean state) {
        mShowUpdaterDialog = state;
    }

    public boolean isLockScreen() {
        // True if any one check holds: screen not on, keyguard locked, or display state 1.
        if (!Utilities.isScreenOn(mLauncher)
                || Utilities.isKeyguardLocked(mLauncher)
                || Utilities.getDisplayState(mLauncher) == 1) {
            return true;
        }
        return false;
    }

    public void onDisplayChange() {
        int displayState = Utilities.getDisplayState(mLauncher);
        if (displayState == mOldDisplayState) {
            return;
        }
        Log.d("Launcher_UnlockAnimationStateMachine", "mOldDisplayState = " + mOldDisplayState + " onDisplayChange = " + displayState);
        if (displayState == 1) {
            onScreenOff();
        }
        // Switching to state 2 while a delayed show is pending cancels the delay and plays the
        // animation immediately.
        if (displayState == 2 && this.mState == STATE.RESUME_WAIT) {
            Utilities.useViewToRemoveCallbacks(this.mResumeShowAnimationRunnable);
            showAnimation("onDisplayChange");
        }
        // Stored after handling, so a repeated callback with the same state returns early.
        this.mOldDisplayState = displayState;
    }

    public void onPause() {
        Log.d("Launcher_UnlockAnimationStateMachine", "onPause = " + this.mState);
        // A pause during the delay cancels the pending show and goes back to PREPARE, so the next
        // onResume schedules it again.
        if (this.mState == STATE.RESUME_WAIT) {
            Utilities.useViewToRemoveCallbacks(this.mResumeShowAnimationRunnable);
            setState(STATE.PREPARE);
            setDialogState(true);
            Log.d("Launcher_UnlockAnimationStateMachine", "remove mResumeShowAnimationRunnable");
        } else if (this.mState == STATE.IDLE) {
            // Opens a 400 ms window in which stop or screen-off can still prepare; removing the
            // old reset first restarts the window.
            setState(STATE.PAUSE_WAIT);
            Utilities.useViewToRemoveCallbacks(this.mResetIdleStateRunnable);
            Utilities.useViewToPostDelay(this.mResetIdleStateRunnable, 400);
        }
    }

    public void onResume() {
        Log.d("Launcher_UnlockAnimationStateMachine", "onResume = " + this.mState);
        // Any resume cancels the pending reset, so PAUSE_WAIT never expires after the launcher
        // comes back.
        Utilities.useViewToRemoveCallbacks(this.mResetIdleStateRunnable);
        if (this.mState != STATE.PREPARE) {
            if (this.mState == STATE.PAUSE_WAIT) {
                setState(STATE.IDLE);
            }
        } else {
            Utilities.useViewToRemoveCallbacks(this.mResumeShowAnimationRunnable);
            // On the listed older or low-level setups the show is deferred 400 ms, with 1000 ms
            // CPU and thread boosts when the launcher wants the user-present animation; otherwise
            // it plays at once.
            if (!Utilities.ATLEAST_MIUI_13 || !Utilities.ATLEAST_S || DeviceLevelUtils.isLowLevelDeviceFromFolme()) {
                if (this.mLauncher != null && this.mLauncher.shouldShowUserPresentAnimation()) {
                    CPUBooster.getInstance().boostCpuToMax(1000);
                    BoostRtHelper.getInstance().boostMainThreadAndRenderThread(1000, this.mLauncher.getRootView(), 5);
                }
                Utilities.useViewToPostDelay(this.mResumeShowAnimationRunnable, 400);
                setState(STATE.RESUME_WAIT);
            } else {
                showAnimation("onResume");
            }
        }
        // Runs on every path; it does nothing unless the dialog flag is set.
        sendMessageToShowUpdaterDialog("onResume");
    }

    protected void onScreenOff() {
        Log.d("Launcher_UnlockAnimationStateMachine", "onScreenOff = " + this.mState);
        // The display state is read again here, and only state 1 leads to preparation.
        if (Utilities.getDisplayState(mLauncher) == 1) {
            Log.d("Launcher_UnlockAnimationStateMachine", "setPrepare on screen off");
            MemoryUtils.scheduleGcIdler();
            setPrepare();
        }
    }

    public void onScreenOffFromReceiver() {
        Log.d("Launcher_UnlockAnimationStateMachine", "setPrepare on screen off from receiver");
        // Unlike onScreenOff, this path prepares without checking display state.
        setPrepare();
        MemoryUtils.scheduleGcIdler();
    }

    public void onStop() {
        Log.d("Launcher_UnlockAnimationStateMachine", "onStop = " + this.mState);
        // Locked or screen off prepares the animation; otherwise open floating views selected by
        // the 4096 flag are closed.
        if (checkLockScreenOrScreenOff()) {
            Log.d("Launcher_UnlockAnimationStateMachine", "setPrepare onstop");
            setPrepare();
        } else {
            AbstractFloatingView.closeOpenViews(Application.getLauncher(), false, 4096);
        }
    }

    public void onUserPresent() {
        Log.d("Launcher_UnlockAnimationStateMachine", "onUserPresent:" + this.mState);
        // Cancelled because the animation is shown right now, so the delayed post must not fire
        // later.
        Utilities.useViewToRemoveCallbacks(this.mResumeShowAnimationRunnable);
        showAnimation("onUserPresent");
        sendMessageToShowUpdaterDialog("onUserPresent");
    }

    public void onWindowFocus() {
        Log.d("Launcher_UnlockAnimationStateMachine", "onWindowFocus:" + this.mState);
        Utilities.useViewToRemoveCallbacks(this.mResumeShowAnimationRunnable);
        // When the launcher is not visible nothing is shown, but the pending delayed show is
        // already cancelled.
        if (this.mLauncher.isVisible()) {
            showAnimation("onWindowFocus");
            sendMessageToShowUpdaterDialog("onWindowFocus");
        }
    }

    protected void setPrepare() {
        Log.d("Launcher_UnlockAnimationStateMachine", "setPrepare = " + this.mState);
        // Prepares only from PAUSE_WAIT with no floating view open. Example: pause, then
        // screen-off 200 ms later, gives PREPARE. After the 400 ms reset has fired the state is
        // IDLE, so nothing happens. If prepareAnimationForUnlock returns false, the state stays
        // PAUSE_WAIT with the reset removed.
        if (this.mState == STATE.PAUSE_WAIT && AbstractFloatingView.getTopOpenView(this.mLauncher) == null) {
            Utilities.useViewToRemoveCallbacks(this.mResetIdleStateRunnable);
            Trace.beginSection("prepare_animation");
            boolean isPrepared = this.mLauncher.prepareAnimationForUnlock();
            Trace.endSection();
            if (isPrepared) {
                setState(STATE.PREPARE);
            }
            setDialogState(true);
        }
    }

    protected void setState(STATE state) {
        this.mState = state;
        Log.d("Launcher_UnlockAnimationStateMachine", "setState:" + state);
    }

    protected void showAnimation(String from) {
        Log.d("Launcher_UnlockAnimationStateMachine", "showAnimation = " + this.mState);
        // Only PREPARE or RESUME_WAIT play the animation, and the state becomes IDLE afterwards.
        // Several triggers arriving for one unlock therefore show it once.
        if (this.mState == STATE.PREPARE || this.mState == STATE.RESUME_WAIT) {
            Utilities.useViewToRemoveCallbacks(this.mResetIdleStateRunnable);
            Log.i("Launcher_UnlockAnimationStateMachine", "showAnimation:" + from);
            Trace.beginSection("show_animation");
            this.mLauncher.showPresent();
            Trace.endSection();
            setState(STATE.IDLE);
        }
    }
}
