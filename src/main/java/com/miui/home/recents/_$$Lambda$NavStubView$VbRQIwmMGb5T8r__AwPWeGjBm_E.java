/*
 * Bound to one NavStubView. run() invokes its _lambda$new$19$NavStubView with no arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$VbRQIwmMGb5T8r__AwPWeGjBm_E implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$VbRQIwmMGb5T8r__AwPWeGjBm_E(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$new$19$NavStubView();
    }
}
