/*
 * Bound to one BaseRecentsImpl. run() invokes that instance's
 * _lambda$removeNavStubView$4$BaseRecentsImpl with no arguments, on the thread that calls run().
 */
package com.miui.home.recents;

public final class _$$Lambda$BaseRecentsImpl$P5_EnukM2h3jR86GHVO_Q4_C1SQ implements Runnable {
    private final BaseRecentsImpl f$0;

    public _$$Lambda$BaseRecentsImpl$P5_EnukM2h3jR86GHVO_Q4_C1SQ(BaseRecentsImpl baseRecentsImpl) {
        this.f$0 = baseRecentsImpl;
    }

    @Override
    public final void run() {
        this.f$0._lambda$removeNavStubView$4$BaseRecentsImpl();
    }
}
