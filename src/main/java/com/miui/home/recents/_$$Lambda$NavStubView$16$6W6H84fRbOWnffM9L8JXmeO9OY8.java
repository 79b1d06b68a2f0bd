/*
 * Captures a FloatingIconView and a boolean. run() passes both, in that order, to NavStubView$16's
 * static _lambda$onAnimationEnd$1; no NavStubView$16 instance is kept.
 */
package com.miui.home.recents;

import com.miui.home.recents.views.FloatingIconView;

public final class _$$Lambda$NavStubView$16$6W6H84fRbOWnffM9L8JXmeO9OY8 implements Runnable {
    private final FloatingIconView f$0;
    private final boolean f$1;

    public _$$Lambda$NavStubView$16$6W6H84fRbOWnffM9L8JXmeO9OY8(FloatingIconView floatingIconView, boolean flag) {
        this.f$0 = floatingIconView;
        this.f$1 = flag;
    }

    @Override
    public final void run() {
        NavStubView$16._lambda$onAnimationEnd$1(this.f$0, this.f$1);
    }
}
