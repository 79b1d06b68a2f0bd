package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;

import com.android.systemui.shared.recents.system.ActivityOptionsCompat;
import com.android.systemui.shared.recents.system.RemoteAnimationAdapterCompat;
import com.android.systemui.shared.recents.system.RemoteAnimationRunnerCompat;
import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.miui.home.launcher.Launcher;
import com.miui.home.recents.util.RemoteAnimationProvider;

/**
 * Starts the launcher for a command and waits for it to come up: once it is resumed, the window
 * animation of the start is made by the given provider. A newer start cancels the one before.
 */
public class LauncherInitListener {
    private static LauncherInitListener sCurrent;
    private final RemoteAnimationProvider mRemoteAnimationProvider;
    private final CancellationSignal mStartSignal = new CancellationSignal();
    private volatile RemoteAnimationProvider mInitProvider;

    public LauncherInitListener(RemoteAnimationProvider remoteAnimationProvider) {
        this.mRemoteAnimationProvider = remoteAnimationProvider;
    }

    /** Becomes the start waiting for the launcher and starts the intent on the handler, with a remote animation of duration (ms). */
    public void registerAndStartActivity(Intent intent, Context context, Handler handler, long duration) {
        synchronized (LauncherInitListener.class) {
            if (sCurrent != null) {
                sCurrent.mStartSignal.cancel();
            }
            sCurrent = this;
        }
        Bundle options = ActivityOptionsCompat.makeRemoteAnimation(new RemoteAnimationAdapterCompat(new InitAnimationRunner(handler), duration, 0)).toBundle();
        handler.post(new _$$Lambda$LauncherInitListener$h_cM6JPDe_Dx4ze1oEhJ1PlvXiA(context, intent, options));
    }

    static void _lambda$registerAndStartActivity$1(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    /** The launcher resumed: the listener waiting for it, if any, takes it. */
    public static void onLauncherResumed(Launcher launcher) {
        LauncherInitListener listener;
        synchronized (LauncherInitListener.class) {
            listener = sCurrent;
            sCurrent = null;
        }
        if (listener != null) {
            listener.init();
        }
    }

    private void init() {
        this.mInitProvider = new _$$Lambda$LauncherInitListener$_j348U1NS51w3eNhwz90R4oVXhM(this, this.mStartSignal);
    }

    /** No animation once a newer start took over. */
    AnimatorSet _lambda$init$0$LauncherInitListener(CancellationSignal cancellationSignal, RemoteAnimationTargetCompat[] targets) {
        if (cancellationSignal.isCanceled()) {
            return null;
        }
        return this.mRemoteAnimationProvider.createWindowAnimation(targets);
    }

    /** The window manager's animation of the start: made by the launcher once it is up, or ended at once. */
    private class InitAnimationRunner implements RemoteAnimationRunnerCompat {
        private final Handler mHandler;

        InitAnimationRunner(Handler handler) {
            this.mHandler = handler;
        }

        @Override
        public void onAnimationStart(RemoteAnimationTargetCompat[] apps, RemoteAnimationTargetCompat[] wallpapers, Runnable finishedCallback) {
            this.mHandler.post(() -> {
                RemoteAnimationProvider provider = mInitProvider;
                AnimatorSet anim = provider != null ? provider.createWindowAnimation(apps) : null;
                if (anim == null) {
                    finishedCallback.run();
                    return;
                }
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishedCallback.run();
                    }
                });
                anim.start();
            });
        }

        @Override
        public void onAnimationCancelled() {
            mStartSignal.cancel();
        }
    }
}
