/*
 * Captures a NavStubView and a float. Each run() forwards that float unchanged to
 * _lambda$updateTaskViewTransY$46$NavStubView, using the value held at capture time.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$g0t2kVPyWODqf5GGnLlVrCgHkX0 implements Runnable {
    private final NavStubView f$0;
    private final float f$1;

    public _$$Lambda$NavStubView$g0t2kVPyWODqf5GGnLlVrCgHkX0(NavStubView navStubView, float f) {
        this.f$0 = navStubView;
        this.f$1 = f;
    }

    @Override
    public final void run() {
        this.f$0._lambda$updateTaskViewTransY$46$NavStubView(this.f$1);
    }
}
