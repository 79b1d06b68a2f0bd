// Stand-in for the system UI shared library's RemoteAnimationRunnerCompat: the launcher's side
// of a window animation the window manager runs remotely (app open and close).
package com.android.systemui.shared.recents.system;

public interface RemoteAnimationRunnerCompat {
    /** The windows taking part; finishedCallback tells the window manager the animation ended. */
    void onAnimationStart(RemoteAnimationTargetCompat[] apps, RemoteAnimationTargetCompat[] wallpapers, Runnable finishedCallback);

    void onAnimationCancelled();
}
