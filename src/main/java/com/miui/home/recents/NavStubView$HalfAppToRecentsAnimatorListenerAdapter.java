/*
 * Forwards the end of the half-split shrink to NavStubView on the main thread, where the recents
 * animation is finished with home in front and recents shown.
 */
package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The end of half a split screen shrinking into recents: recents takes over. */
class NavStubView$HalfAppToRecentsAnimatorListenerAdapter extends AnimatorListenerAdapter {
    final NavStubView this$0;

    NavStubView$HalfAppToRecentsAnimatorListenerAdapter(NavStubView navStubView) {
        this.this$0 = navStubView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting keeps the follow-up view and launcher work on the main thread.
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$HalfAppToRecentsAnimatorListenerAdapter$HdUrlDl6CTFxEWPXKwZmDxSlSzo(this));
    }

    void _lambda$onAnimationEnd$0$NavStubView$HalfAppToRecentsAnimatorListenerAdapter() {
        this.this$0.onHalfAppToRecentsAnimEnd();
    }
}
