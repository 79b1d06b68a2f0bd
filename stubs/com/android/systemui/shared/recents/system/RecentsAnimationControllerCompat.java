// Stand-in for the system UI shared library's RecentsAnimationControllerCompat: the launcher's
// handle on a running recents animation. Off the device the stand-in task service
// (ActivityManagerWrapper) makes it: finishing to home brings the home activity (the intent the
// animation was started with) to the front; finishing otherwise leaves the app in front.
package com.android.systemui.shared.recents.system;

import android.app.AppGlobals;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.systemui.shared.recents.utilities.ShellTransitionCallback;

public class RecentsAnimationControllerCompat {
    private final Intent mHomeIntent;
    private boolean mFinished;

    RecentsAnimationControllerCompat(Intent homeIntent) {
        this.mHomeIntent = homeIntent;
    }

    /** While enabled, touches on the animating app go to the recents input consumer. */
    public void setInputConsumerEnabled(boolean enabled) {
        InputConsumerController consumer = InputConsumerController.getRecentsAnimationInputConsumer();
        if (enabled) {
            consumer.registerInputConsumer();
        } else {
            consumer.unregisterInputConsumer();
        }
    }

    /** Ends the animation (once): toHome brings home to the front, then tells the callback. */
    public void finish(boolean toHome, ShellTransitionCallback callback) {
        synchronized (this) {
            if (this.mFinished) {
                return;
            }
            this.mFinished = true;
        }
        setInputConsumerEnabled(false);
        if (toHome && this.mHomeIntent != null) {
            AppGlobals.getInitialApplication().startActivity(new Intent(this.mHomeIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(callback::onFinish);
            }
        }
    }
}
