/*
 * Captures a NavStubView.HalfAppToRecentsUpdateListener and a float. run() passes that float to
 * the listener's _lambda$onUpdate$0$NavStubView$HalfAppToRecentsUpdateListener, so the value
 * delivered is the one at capture time, even if run() executes later.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$HalfAppToRecentsUpdateListener$ouP4zFhQiOsZMLBSfiDd1tXQ46o implements Runnable {
    private final NavStubView.HalfAppToRecentsUpdateListener f$0;
    private final float f$1;

    public _$$Lambda$NavStubView$HalfAppToRecentsUpdateListener$ouP4zFhQiOsZMLBSfiDd1tXQ46o(NavStubView.HalfAppToRecentsUpdateListener halfAppToRecentsUpdateListener, float f) {
        this.f$0 = halfAppToRecentsUpdateListener;
        this.f$1 = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f$0._lambda$onUpdate$0$NavStubView$HalfAppToRecentsUpdateListener(this.f$1);
    }
}
