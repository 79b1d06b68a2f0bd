/*
 * Captures a NavStubView together with a LaunchAppAndBackHomeAnimTarget, a float and two ints. On
 * run(), it forwards them in that order to _lambda$startAppToHomeAnim$33$NavStubView.
 */
package com.miui.home.recents;

import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;

public final class _$$Lambda$NavStubView$osCweEXmtpg4_Hn_YAW4wgA105w implements Runnable {
    private final NavStubView f$0;
    private final LaunchAppAndBackHomeAnimTarget f$1;
    private final float f$2;
    private final int f$3;
    private final int f$4;

    public _$$Lambda$NavStubView$osCweEXmtpg4_Hn_YAW4wgA105w(NavStubView navStubView, LaunchAppAndBackHomeAnimTarget launchAppAndBackHomeAnimTarget, float f, int i, int i2) {
        this.f$0 = navStubView;
        this.f$1 = launchAppAndBackHomeAnimTarget;
        this.f$2 = f;
        this.f$3 = i;
        this.f$4 = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The two ints have the same type, so reversing them would compile silently but give the
        // callee swapped values.
        this.f$0._lambda$startAppToHomeAnim$33$NavStubView(this.f$1, this.f$2, this.f$3, this.f$4);
    }
}
