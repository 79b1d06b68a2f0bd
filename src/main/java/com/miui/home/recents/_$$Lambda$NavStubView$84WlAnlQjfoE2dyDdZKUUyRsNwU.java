/*
 * Bound to one NavStubView. run() invokes its _lambda$exitRecentsHoldState$70$NavStubView with no
 * arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$84WlAnlQjfoE2dyDdZKUUyRsNwU implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$84WlAnlQjfoE2dyDdZKUUyRsNwU(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$exitRecentsHoldState$70$NavStubView();
    }
}
