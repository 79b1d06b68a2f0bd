/*
 * Captures a FloatingIconLayer and a View. run() calls the layer's
 * _lambda$releaseSync$1$FloatingIconLayer with that View, so the View chosen at construction is
 * the one handed over later.
 */
package com.miui.home.recents;

import android.view.View;

public final class _$$Lambda$FloatingIconLayer$21FlMXAC1lfKuRhN_cOHC6ogAJA implements Runnable {
    private final FloatingIconLayer f$0;
    private final View f$1;

    public _$$Lambda$FloatingIconLayer$21FlMXAC1lfKuRhN_cOHC6ogAJA(FloatingIconLayer floatingIconLayer, View view) {
        this.f$0 = floatingIconLayer;
        this.f$1 = view;
    }

    @Override
    public final void run() {
        this.f$0._lambda$releaseSync$1$FloatingIconLayer(this.f$1);
    }
}
