/*
 * Captures a NavStubView and a RectF and passes the RectF to
 * _lambda$performAppToApp$51$NavStubView on run(). The reference is stored, not copied, so edits
 * to that RectF made before run() are visible to the callee.
 */
package com.miui.home.recents;

import android.graphics.RectF;

public final class _$$Lambda$NavStubView$LBsMseRiwhJTCYhSkKffwnDTzpY implements Runnable {
    private final NavStubView f$0;
    private final RectF f$1;

    public _$$Lambda$NavStubView$LBsMseRiwhJTCYhSkKffwnDTzpY(NavStubView navStubView, RectF rectF) {
        this.f$0 = navStubView;
        this.f$1 = rectF;
    }

    @Override
    public final void run() {
        this.f$0._lambda$performAppToApp$51$NavStubView(this.f$1);
    }
}
