/*
 * Bound to one NavStubView. run() invokes its _lambda$initRecentsAnimation$14$NavStubView with no
 * arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$wsDiK0AD2dzVVS_NJhlcHOQsZgM implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$wsDiK0AD2dzVVS_NJhlcHOQsZgM(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$initRecentsAnimation$14$NavStubView();
    }
}
