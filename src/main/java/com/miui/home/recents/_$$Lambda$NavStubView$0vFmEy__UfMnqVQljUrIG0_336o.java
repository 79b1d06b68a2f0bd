/*
 * Bound to one NavStubView. run() invokes its _lambda$commonHomeTouchFromDown$63$NavStubView with
 * no arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$0vFmEy__UfMnqVQljUrIG0_336o implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$0vFmEy__UfMnqVQljUrIG0_336o(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$commonHomeTouchFromDown$63$NavStubView();
    }
}
