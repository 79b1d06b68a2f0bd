/*
 * Holds one NavStubView$HalfAppToRecentsAnimatorListenerAdapter. When run, it calls that adapter's
 * _lambda$onAnimationEnd$0$NavStubView$HalfAppToRecentsAnimatorListenerAdapter. The call carries
 * no arguments, so any state the work needs must already live on the adapter.
 */
package com.miui.home.recents;

public final class _$$Lambda$NavStubView$HalfAppToRecentsAnimatorListenerAdapter$HdUrlDl6CTFxEWPXKwZmDxSlSzo implements Runnable {
    private final NavStubView$HalfAppToRecentsAnimatorListenerAdapter f$0;

    public _$$Lambda$NavStubView$HalfAppToRecentsAnimatorListenerAdapter$HdUrlDl6CTFxEWPXKwZmDxSlSzo(NavStubView$HalfAppToRecentsAnimatorListenerAdapter halfAppToRecentsAnimatorListenerAdapter) {
        this.f$0 = halfAppToRecentsAnimatorListenerAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f$0._lambda$onAnimationEnd$0$NavStubView$HalfAppToRecentsAnimatorListenerAdapter();
    }
}
