package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.miui.home.launcher.anim.AnimatorPlaybackController;
import com.miui.home.recents.views.RecentsView;

/** Makes the controller of the recents screen's fade for one command. */
class FallbackActivityControllerHelper$1 {
    final FallbackActivityControllerHelper this$0;
    final RecentsView val$recentsView;

    FallbackActivityControllerHelper$1(FallbackActivityControllerHelper helper, RecentsView recentsView) {
        this.this$0 = helper;
        this.val$recentsView = recentsView;
    }

    /** The recents screen fades in (toRecents) or out over duration; at the end it stays or is hidden. */
    AnimatorPlaybackController createActivityController(long duration, boolean toRecents) {
        AnimatorSet anim = new AnimatorSet();
        anim.play(ObjectAnimator.ofFloat(this.val$recentsView, View.ALPHA, toRecents ? 0.0f : 1.0f, toRecents ? 1.0f : 0.0f));
        anim.setDuration(duration);
        AnimatorPlaybackController controller = AnimatorPlaybackController.wrap(anim, duration);
        Runnable onEnd = new _$$Lambda$FallbackActivityControllerHelper$1$_9wyPFXA8LIffweXGNV5b9cLtO4(this.val$recentsView, controller, toRecents);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        return controller;
    }

    /** The fade is over: its listeners go, the screen is opaque again, and hidden if it faded out. */
    static void _lambda$createActivityController$0(RecentsView recentsView, AnimatorPlaybackController controller, boolean toRecents) {
        controller.getTarget().removeAllListeners();
        recentsView.setAlpha(1.0f);
        if (!toRecents) {
            recentsView.hideRecents();
        }
    }
}
