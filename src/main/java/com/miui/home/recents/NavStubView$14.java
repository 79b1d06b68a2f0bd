package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;

/** The start of an app's window flying into its icon: the icon hides while the window stands in for it. */
class NavStubView$14 extends AnimatorListenerAdapter {
    private final LaunchAppAndBackHomeAnimTarget mTarget;

    NavStubView$14(LaunchAppAndBackHomeAnimTarget target) {
        this.mTarget = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$14$e40EZaOLOrDrQpjqeovqRKShlDY(this.mTarget));
    }

    static void _lambda$onAnimationStart$1(LaunchAppAndBackHomeAnimTarget target) {
        target.getIconImageView().setVisibility(View.INVISIBLE);
    }
}
