/*
 * Calls the _lambda$onAnimationEnd$2$NavStubView$13 method of a NavStubView$13 listener on run(),
 * passing a LaunchAppAndBackHomeAnimTarget and a View captured at construction. These references
 * are final, so the same objects are passed however many times run() is called.
 */
package com.miui.home.recents;

import android.view.View;

import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;

public final class _$$Lambda$NavStubView$13$LerL_zAuQorEU0w2ALui_bmWYSs implements Runnable {
    private final NavStubView$13 f$0;
    private final LaunchAppAndBackHomeAnimTarget f$1;
    private final View f$2;

    public _$$Lambda$NavStubView$13$LerL_zAuQorEU0w2ALui_bmWYSs(NavStubView$13 animatorListener, LaunchAppAndBackHomeAnimTarget launchAppAndBackHomeAnimTarget, View view) {
        this.f$0 = animatorListener;
        this.f$1 = launchAppAndBackHomeAnimTarget;
        this.f$2 = view;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onAnimationEnd$2$NavStubView$13(this.f$1, this.f$2);
    }
}
