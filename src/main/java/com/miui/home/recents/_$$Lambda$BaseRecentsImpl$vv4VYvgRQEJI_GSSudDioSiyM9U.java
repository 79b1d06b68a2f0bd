/*
 * Bound to one BaseRecentsImpl. run() invokes that instance's
 * _lambda$hideBackStubWindow$11$BaseRecentsImpl with no arguments, on the thread that calls run().
 */
package com.miui.home.recents;

public final class _$$Lambda$BaseRecentsImpl$vv4VYvgRQEJI_GSSudDioSiyM9U implements Runnable {
    private final BaseRecentsImpl f$0;

    public _$$Lambda$BaseRecentsImpl$vv4VYvgRQEJI_GSSudDioSiyM9U(BaseRecentsImpl baseRecentsImpl) {
        this.f$0 = baseRecentsImpl;
    }

    @Override
    public final void run() {
        this.f$0._lambda$hideBackStubWindow$11$BaseRecentsImpl();
    }
}
