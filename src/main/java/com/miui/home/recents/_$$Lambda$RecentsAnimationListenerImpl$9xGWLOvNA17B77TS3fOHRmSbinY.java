/*
 * Bound to one RecentsAnimationListenerImpl. run() invokes its
 * _lambda$finishSoscController$4$RecentsAnimationListenerImpl with no arguments, on the thread
 * that executes this Runnable.
 */
package com.miui.home.recents;

public final class _$$Lambda$RecentsAnimationListenerImpl$9xGWLOvNA17B77TS3fOHRmSbinY implements Runnable {
    private final RecentsAnimationListenerImpl f$0;

    public _$$Lambda$RecentsAnimationListenerImpl$9xGWLOvNA17B77TS3fOHRmSbinY(RecentsAnimationListenerImpl recentsAnimationListenerImpl) {
        this.f$0 = recentsAnimationListenerImpl;
    }

    @Override
    public final void run() {
        this.f$0._lambda$finishSoscController$4$RecentsAnimationListenerImpl();
    }
}
