package com.miui.home.recents;

import android.graphics.Rect;

import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.android.systemui.shared.recents.system.RecentsAnimationControllerCompat;
import com.android.systemui.shared.recents.system.RecentsAnimationListener;
import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.android.systemui.shared.recents.utilities.ShellTransitionCallback;
import com.miui.home.recents.util.RemoteAnimationTargetSet;

/**
 * The launcher's side of one recents animation, started when a gesture begins on an app: it keeps
 * the app's closing windows and the controller, and tells the gesture bar (message 11) that the
 * windows are here.
 */
public class RecentsAnimationListenerImpl implements RecentsAnimationListener {
    private final NavStubView mNavStubView;
    private volatile RecentsAnimationControllerCompat mController;
    private volatile RemoteAnimationTargetSet mTargetSet;
    private volatile boolean mFinished;
    private volatile boolean mFinishToHome;
    private volatile ShellTransitionCallback mFinishCallback;

    public RecentsAnimationListenerImpl(NavStubView navStubView) {
        this.mNavStubView = navStubView;
    }

    @Override
    public void onAnimationStart(RecentsAnimationControllerCompat controller, RemoteAnimationTargetCompat[] apps, Rect homeContentInsets, Rect minimizedHomeBounds) {
        this.mController = controller;
        this.mTargetSet = new RemoteAnimationTargetSet(apps, RemoteAnimationTargetCompat.MODE_CLOSING);
        if (this.mFinished) {
            // The gesture ended before the windows came: end it the way finish() asked.
            controller.finish(this.mFinishToHome, this.mFinishCallback);
            return;
        }
        enableInputConsumer();
        this.mNavStubView.onRecentsAnimationStart(this);
    }

    public RemoteAnimationTargetSet getTargetSet() {
        return this.mTargetSet;
    }

    /** Touches on the app now come to the gesture bar through the input consumer. */
    private void enableInputConsumer() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$RecentsAnimationListenerImpl$g77bd_eeLuC179DvliQ0qQUUgV4(this));
    }

    void _lambda$enableInputConsumer$7$RecentsAnimationListenerImpl() {
        RecentsAnimationControllerCompat controller = this.mController;
        if (controller != null) {
            controller.setInputConsumerEnabled(true);
        }
    }

    /**
     * Ends the animation: toHome leaves the app for the home screen (callback told once home is
     * in front), else the app stays.
     */
    public void finish(boolean toHome, ShellTransitionCallback callback) {
        this.mFinishToHome = toHome;
        this.mFinishCallback = callback;
        this.mFinished = true;
        RecentsAnimationControllerCompat controller = this.mController;
        if (controller != null) {
            controller.finish(toHome, callback);
        }
        if (toHome) {
            finishSoscController();
        }
    }

    /** Going home from half a split screen leaves the split. */
    private void finishSoscController() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$RecentsAnimationListenerImpl$9xGWLOvNA17B77TS3fOHRmSbinY(this));
    }

    void _lambda$finishSoscController$4$RecentsAnimationListenerImpl() {
        if (GestureSoscController.getInstance().isHalfSplitMode()) {
            SoscSplitScreenController.getInstance().exitSplitScreen();
        }
    }
}
