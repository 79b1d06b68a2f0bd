// Stand-in for the system UI shared library's RemoteAnimationAdapterCompat: hands a
// RemoteAnimationRunnerCompat to the framework as a RemoteAnimationAdapter whose binder runner
// wraps the windows and the finish callback.
package com.android.systemui.shared.recents.system;

import android.os.RemoteException;
import android.util.Log;
import android.view.IRemoteAnimationFinishedCallback;
import android.view.IRemoteAnimationRunner;
import android.view.RemoteAnimationAdapter;
import android.view.RemoteAnimationTarget;

public class RemoteAnimationAdapterCompat {
    private final RemoteAnimationAdapter mWrapped;

    public RemoteAnimationAdapterCompat(RemoteAnimationRunnerCompat runner, long duration, long statusBarTransitionDelay) {
        this.mWrapped = new RemoteAnimationAdapter(wrapRemoteAnimationRunner(runner), duration, statusBarTransitionDelay);
    }

    RemoteAnimationAdapter getWrapped() {
        return this.mWrapped;
    }

    private static IRemoteAnimationRunner.Stub wrapRemoteAnimationRunner(RemoteAnimationRunnerCompat runner) {
        return new IRemoteAnimationRunner.Stub() {
            @Override
            public void onAnimationStart(int transit, RemoteAnimationTarget[] apps, RemoteAnimationTarget[] wallpapers, RemoteAnimationTarget[] nonApps, IRemoteAnimationFinishedCallback finishedCallback) {
                runner.onAnimationStart(RemoteAnimationTargetCompat.wrap(apps), RemoteAnimationTargetCompat.wrap(wallpapers), () -> {
                    try {
                        finishedCallback.onAnimationFinished();
                    } catch (RemoteException e) {
                        Log.e("RemoteAnimationAdapterCompat", "Failed to call app controlled animation finished callback", e);
                    }
                });
            }

            @Override
            public void onAnimationCancelled() {
                runner.onAnimationCancelled();
            }
        };
    }
}
