/*
 * Holds one NavStubView. run() passes it to the static
 * NavStubView._lambda$kulUN_GVd_wXQiGfGpB7eB_iXH8 rather than calling an instance method on it.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$kulUN_GVd_wXQiGfGpB7eB_iXH8 implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$kulUN_GVd_wXQiGfGpB7eB_iXH8(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        NavStubView._lambda$kulUN_GVd_wXQiGfGpB7eB_iXH8(this.f$0);
    }
}
