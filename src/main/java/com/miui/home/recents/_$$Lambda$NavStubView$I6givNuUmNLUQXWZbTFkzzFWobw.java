/*
 * Bound to one NavStubView. run() invokes its _lambda$performHomeToHome$67$NavStubView with no
 * arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$I6givNuUmNLUQXWZbTFkzzFWobw implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$I6givNuUmNLUQXWZbTFkzzFWobw(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$performHomeToHome$67$NavStubView();
    }
}
