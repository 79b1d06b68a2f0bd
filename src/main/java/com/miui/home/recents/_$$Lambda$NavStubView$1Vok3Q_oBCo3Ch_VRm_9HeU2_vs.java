/*
 * Captures a NavStubView and two floats. run() passes the floats in capture order to
 * _lambda$changeAlphaScaleForFsGesture$8$NavStubView, so swapping the constructor arguments swaps
 * them at the callee.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$1Vok3Q_oBCo3Ch_VRm_9HeU2_vs implements Runnable {
    private final NavStubView f$0;
    private final float f$1;
    private final float f$2;

    public _$$Lambda$NavStubView$1Vok3Q_oBCo3Ch_VRm_9HeU2_vs(NavStubView navStubView, float f, float f2) {
        this.f$0 = navStubView;
        this.f$1 = f;
        this.f$2 = f2;
    }

    @Override
    public final void run() {
        this.f$0._lambda$changeAlphaScaleForFsGesture$8$NavStubView(this.f$1, this.f$2);
    }
}
