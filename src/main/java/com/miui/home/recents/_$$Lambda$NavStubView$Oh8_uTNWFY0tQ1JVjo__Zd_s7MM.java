/*
 * Captures a NavStubView and a Launcher. run() calls
 * _lambda$commonAnimStartAppToHome$26$NavStubView with that Launcher, so the Launcher present at
 * construction is the one used, even if run() executes later.
 */
package com.miui.home.recents;

import com.miui.home.launcher.Launcher;

public final class _$$Lambda$NavStubView$Oh8_uTNWFY0tQ1JVjo__Zd_s7MM implements Runnable {
    private final NavStubView f$0;
    private final Launcher f$1;

    public _$$Lambda$NavStubView$Oh8_uTNWFY0tQ1JVjo__Zd_s7MM(NavStubView navStubView, Launcher launcher) {
        this.f$0 = navStubView;
        this.f$1 = launcher;
    }

    @Override
    public final void run() {
        this.f$0._lambda$commonAnimStartAppToHome$26$NavStubView(this.f$1);
    }
}
