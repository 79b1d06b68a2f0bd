/*
 * Bound to one NavStubView. run() invokes its _lambda$performAppToRecents$47$NavStubView with no
 * arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$C0fXAqfexXz2kxTE_XbLYsTBai4 implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$C0fXAqfexXz2kxTE_XbLYsTBai4(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$performAppToRecents$47$NavStubView();
    }
}
