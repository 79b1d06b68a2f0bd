/*
 * Bound to one NavStubView. run() invokes its _lambda$actionMoveRecentsDrag$68$NavStubView with no
 * arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$5sbJ4sKyegGvQg8C7_UP2FEMGAE implements Runnable {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$5sbJ4sKyegGvQg8C7_UP2FEMGAE(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override
    public final void run() {
        this.f$0._lambda$actionMoveRecentsDrag$68$NavStubView();
    }
}
