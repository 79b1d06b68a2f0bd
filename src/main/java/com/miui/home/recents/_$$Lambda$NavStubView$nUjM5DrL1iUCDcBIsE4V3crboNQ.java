/*
 * Bound to one NavStubView. run() invokes its _lambda$startHomeFadeOutAnim$3$NavStubView with no
 * arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$nUjM5DrL1iUCDcBIsE4V3crboNQ implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$nUjM5DrL1iUCDcBIsE4V3crboNQ(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$startHomeFadeOutAnim$3$NavStubView();
    }
}
