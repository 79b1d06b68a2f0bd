/*
 * Captures a NavStubView and a boolean. Each run() forwards that boolean unchanged to
 * _lambda$performRecentsRest$73$NavStubView.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$FP5CP8KMkiMV5Ak7io2hQLUPHlU implements Runnable {
    private final NavStubView f$0;
    private final boolean f$1;

    public _$$Lambda$NavStubView$FP5CP8KMkiMV5Ak7io2hQLUPHlU(NavStubView navStubView, boolean flag) {
        this.f$0 = navStubView;
        this.f$1 = flag;
    }

    @Override
    public final void run() {
        this.f$0._lambda$performRecentsRest$73$NavStubView(this.f$1);
    }
}
