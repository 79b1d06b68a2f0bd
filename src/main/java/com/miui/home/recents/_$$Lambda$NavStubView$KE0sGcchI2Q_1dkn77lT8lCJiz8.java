/*
 * Bound to one NavStubView. run() invokes its
 * _lambda$performAppToRecentsInHalfSplit$48$NavStubView with no arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$KE0sGcchI2Q_1dkn77lT8lCJiz8 implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$KE0sGcchI2Q_1dkn77lT8lCJiz8(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$performAppToRecentsInHalfSplit$48$NavStubView();
    }
}
