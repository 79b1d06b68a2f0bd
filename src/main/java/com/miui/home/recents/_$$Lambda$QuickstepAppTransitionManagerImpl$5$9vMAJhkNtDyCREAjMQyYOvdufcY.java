/*
 * Captures a QuickstepAppTransitionManagerImpl$5 listener plus a LaunchAppAndBackHomeAnimTarget, a
 * Launcher and a View. run() passes the last three, in that order, to the listener's
 * _lambda$onAnimationEnd$1$QuickstepAppTransitionManagerImpl$5. Because all four references are
 * final, every run delivers the same objects chosen at construction.
 */
package com.miui.home.recents;

import android.view.View;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;

public final class _$$Lambda$QuickstepAppTransitionManagerImpl$5$9vMAJhkNtDyCREAjMQyYOvdufcY implements Runnable {
    private final QuickstepAppTransitionManagerImpl$5 f$0;
    private final LaunchAppAndBackHomeAnimTarget f$1;
    private final Launcher f$2;
    private final View f$3;

    public _$$Lambda$QuickstepAppTransitionManagerImpl$5$9vMAJhkNtDyCREAjMQyYOvdufcY(QuickstepAppTransitionManagerImpl$5 animatorListener, LaunchAppAndBackHomeAnimTarget launchAppAndBackHomeAnimTarget, Launcher launcher, View view) {
        this.f$0 = animatorListener;
        this.f$1 = launchAppAndBackHomeAnimTarget;
        this.f$2 = launcher;
        this.f$3 = view;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onAnimationEnd$1$QuickstepAppTransitionManagerImpl$5(this.f$1, this.f$2, this.f$3);
    }
}
