/*
 * Holds a LauncherAnimationRunner.AnimationResult. run() passes it to the static
 * QuickstepAppTransitionManagerImpl$WallpaperOpenLauncherAnimationRunner._lambda$AlEeBxjHFsy1SRWRXeztzuuTMeo,
 * so only that result object is carried into the deferred work.
 */
package com.miui.home.recents;

public final class _$$Lambda$QuickstepAppTransitionManagerImpl$WallpaperOpenLauncherAnimationRunner$AlEeBxjHFsy1SRWRXeztzuuTMeo implements Runnable {
    private final LauncherAnimationRunner.AnimationResult f$0;

    public _$$Lambda$QuickstepAppTransitionManagerImpl$WallpaperOpenLauncherAnimationRunner$AlEeBxjHFsy1SRWRXeztzuuTMeo(LauncherAnimationRunner.AnimationResult animationResult) {
        this.f$0 = animationResult;
    }

    @Override
    public final void run() {
        QuickstepAppTransitionManagerImpl$WallpaperOpenLauncherAnimationRunner._lambda$AlEeBxjHFsy1SRWRXeztzuuTMeo(this.f$0);
    }
}
