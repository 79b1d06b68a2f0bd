/*
 * SpringAnimator update listener that passes the stored Launcher and each float update to the
 * static Launcher._lambda$oQp6NMjnyK_DA_uy4MAy0awe8CM.
 */
package com.miui.home.launcher;

import com.miui.home.launcher.animate.SpringAnimator;

public final class LauncherStaticSpringListener implements SpringAnimator.UpdateListener {
    private final Launcher f$0;

    public LauncherStaticSpringListener(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void onAnimationUpdate(float f) {
        Launcher._lambda$oQp6NMjnyK_DA_uy4MAy0awe8CM(this.f$0, f);
    }
}
