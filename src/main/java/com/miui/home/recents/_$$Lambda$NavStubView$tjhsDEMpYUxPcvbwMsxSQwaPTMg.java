/*
 * Bound to one NavStubView. run() invokes its
 * _lambda$commonQuickSwitchTouchFromDown$16$NavStubView with no arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$tjhsDEMpYUxPcvbwMsxSQwaPTMg implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$tjhsDEMpYUxPcvbwMsxSQwaPTMg(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$commonQuickSwitchTouchFromDown$16$NavStubView();
    }
}
