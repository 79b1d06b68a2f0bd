/*
 * Captures a FloatingIconLayer and an int. Each run() passes that int unchanged to the layer's
 * _lambda$drawIcon$2$FloatingIconLayer, using the value held at construction time.
 */
package com.miui.home.recents;

public final class _$$Lambda$FloatingIconLayer$9kRGCcPPgIqzX3cs6s_WLK_n0VQ implements Runnable {
    private final FloatingIconLayer f$0;
    private final int f$1;

    public _$$Lambda$FloatingIconLayer$9kRGCcPPgIqzX3cs6s_WLK_n0VQ(FloatingIconLayer floatingIconLayer, int i) {
        this.f$0 = floatingIconLayer;
        this.f$1 = i;
    }

    @Override
    public final void run() {
        this.f$0._lambda$drawIcon$2$FloatingIconLayer(this.f$1);
    }
}
