/*
 * Bound to one RecentsAnimationListenerImpl. run() invokes its
 * _lambda$enableInputConsumer$7$RecentsAnimationListenerImpl with no arguments, on the thread that
 * executes this Runnable.
 */
package com.miui.home.recents;

public final class _$$Lambda$RecentsAnimationListenerImpl$g77bd_eeLuC179DvliQ0qQUUgV4 implements Runnable {
    private final RecentsAnimationListenerImpl f$0;

    public _$$Lambda$RecentsAnimationListenerImpl$g77bd_eeLuC179DvliQ0qQUUgV4(RecentsAnimationListenerImpl recentsAnimationListenerImpl) {
        this.f$0 = recentsAnimationListenerImpl;
    }

    @Override
    public final void run() {
        this.f$0._lambda$enableInputConsumer$7$RecentsAnimationListenerImpl();
    }
}
