/*
 * Bound to one NavStubView. run() invokes its _lambda$enterRecentsHoldState$69$NavStubView with no
 * arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$fB9WCVHEWPABusp8A11ASWuD6ow implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$fB9WCVHEWPABusp8A11ASWuD6ow(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$enterRecentsHoldState$69$NavStubView();
    }
}
