/*
 * SpringAnimator update listener that passes each float update to
 * _lambda$setupAnimations$15$Launcher on the stored Launcher.
 */
package com.miui.home.launcher;

import com.miui.home.launcher.animate.SpringAnimator;

public final class LauncherSpringUpdateListener implements SpringAnimator.UpdateListener {
    private final Launcher f$0;

    public LauncherSpringUpdateListener(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void onAnimationUpdate(float f) {
        this.f$0._lambda$setupAnimations$15$Launcher(f);
    }
}
