/*
 * Bound to one BaseRecentsImpl. run() invokes that instance's
 * _lambda$addBackStubWindow$7$BaseRecentsImpl, so the work happens on whichever thread calls
 * run(), at the time it is called.
 */
package com.miui.home.recents;

public final class _$$Lambda$BaseRecentsImpl$BPMAKls1ZV13eX_cJRCzMrE3i2Y implements Runnable {
    private final BaseRecentsImpl f$0;

    public _$$Lambda$BaseRecentsImpl$BPMAKls1ZV13eX_cJRCzMrE3i2Y(BaseRecentsImpl baseRecentsImpl) {
        this.f$0 = baseRecentsImpl;
    }

    @Override
    public final void run() {
        this.f$0._lambda$addBackStubWindow$7$BaseRecentsImpl();
    }
}
