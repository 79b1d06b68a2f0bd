/*
 * Bound to one OverviewComponentObserver. run() calls its updateOverviewTargets with no arguments,
 * on whichever thread executes this Runnable.
 */
package com.miui.home.recents;

public final class _$$Lambda$uvKYgk0V4NELubN5Gl36moTp_tU implements Runnable {
    private final OverviewComponentObserver f$0;

    public _$$Lambda$uvKYgk0V4NELubN5Gl36moTp_tU(OverviewComponentObserver overviewComponentObserver) {
        this.f$0 = overviewComponentObserver;
    }

    @Override
    public final void run() {
        this.f$0.updateOverviewTargets();
    }
}
