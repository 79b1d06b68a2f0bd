/*
 * Shared end listener for the phone unlock animation's views: each finished view lowers the outer
 * object's pending-view counter, and once that counter reaches zero the count is reset and
 * completion is logged.
 */
package com.miui.home.launcher.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class UserPresentAnimationCompatV12Phone$1 extends AnimatorListenerAdapter {
    final UserPresentAnimationCompatV12Phone this$0;

    UserPresentAnimationCompatV12Phone$1(UserPresentAnimationCompatV12Phone userPresentAnimationCompatV12Phone) {
        this.this$0 = userPresentAnimationCompatV12Phone;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.this$0.mAllAnimationViewNum = this.this$0.mAllAnimationViewNum - 1;
        // Testing for <= 0 instead of == 0 means a counter already below zero still triggers the
        // reset.
        if (this.this$0.mAllAnimationViewNum <= 0) {
            this.this$0.resetAnimationViewNum();
            Log.d("Launcher.UserPresentAnimation", "unlock_animation_complete");
        }
    }
}
