/*
 * Holds one NavStubView. run() passes it to the static
 * NavStubView._lambda$qoPoQ_xJ_KZt4dYsnv45CyxZs24 instead of calling an instance method.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$qoPoQ_xJ_KZt4dYsnv45CyxZs24 implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$qoPoQ_xJ_KZt4dYsnv45CyxZs24(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        NavStubView._lambda$qoPoQ_xJ_KZt4dYsnv45CyxZs24(this.f$0);
    }
}
