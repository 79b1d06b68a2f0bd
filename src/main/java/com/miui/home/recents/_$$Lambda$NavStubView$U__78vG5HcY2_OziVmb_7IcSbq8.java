/*
 * Captures a NavStubView, a RectF and an int. run() passes the RectF and then the int to
 * _lambda$performAppToApp$50$NavStubView. The RectF is held by reference, so changes made to it
 * before run() are seen.
 */
package com.miui.home.recents;

import android.graphics.RectF;

public final class _$$Lambda$NavStubView$U__78vG5HcY2_OziVmb_7IcSbq8 implements Runnable {
    private final NavStubView f$0;
    private final RectF f$1;
    private final int f$2;

    public _$$Lambda$NavStubView$U__78vG5HcY2_OziVmb_7IcSbq8(NavStubView navStubView, RectF rectF, int i) {
        this.f$0 = navStubView;
        this.f$1 = rectF;
        this.f$2 = i;
    }

    @Override
    public final void run() {
        this.f$0._lambda$performAppToApp$50$NavStubView(this.f$1, this.f$2);
    }
}
