package com.miui.home.recents;

import android.os.Handler;

import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.miui.home.recents.util.RemoteAnimationTargetSet;

/**
 * The launcher's animation when an app closes to home (the wallpaper opens): the app's window
 * flies home; without a closing app window there is nothing to animate.
 */
class QuickstepAppTransitionManagerImpl$WallpaperOpenLauncherAnimationRunner extends LauncherAnimationRunner {
    private final QuickstepAppTransitionManagerImpl mManager;

    QuickstepAppTransitionManagerImpl$WallpaperOpenLauncherAnimationRunner(Handler handler, QuickstepAppTransitionManagerImpl manager) {
        super(handler);
        this.mManager = manager;
    }

    @Override
    public void onCreateAnimation(RemoteAnimationTargetCompat[] targets, RemoteAnimationTargetCompat[] wallpapers, AnimationResult result) {
        RemoteAnimationTargetSet closingTargets = new RemoteAnimationTargetSet(targets, RemoteAnimationTargetCompat.MODE_CLOSING);
        if (closingTargets.getFirstTarget() == null) {
            getHandler().post(new _$$Lambda$QuickstepAppTransitionManagerImpl$WallpaperOpenLauncherAnimationRunner$AlEeBxjHFsy1SRWRXeztzuuTMeo(result));
            return;
        }
        this.mManager.startClosingWindowAnimators(closingTargets, result);
    }

    static void _lambda$AlEeBxjHFsy1SRWRXeztzuuTMeo(AnimationResult result) {
        result.finish();
    }
}
