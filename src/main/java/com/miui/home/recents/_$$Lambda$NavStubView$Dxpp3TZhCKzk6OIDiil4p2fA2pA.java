/*
 * Bound to one NavStubView. run() invokes its _lambda$showRecents$20$NavStubView with no
 * arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$Dxpp3TZhCKzk6OIDiil4p2fA2pA implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$Dxpp3TZhCKzk6OIDiil4p2fA2pA(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$showRecents$20$NavStubView();
    }
}
