package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.miui.home.recents.views.FloatingIconView;

/**
 * The end of a window animation of the gesture: the icon copy goes; a window that sprang back
 * (not home) leaves the app in front.
 */
class NavStubView$16 extends AnimatorListenerAdapter {
    final NavStubView this$0;
    private final FloatingIconView mFloatingIconView;
    private final boolean mToHome;

    NavStubView$16(NavStubView navStubView, FloatingIconView floatingIconView, boolean toHome) {
        this.this$0 = navStubView;
        this.mFloatingIconView = floatingIconView;
        this.mToHome = toHome;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$16$6W6H84fRbOWnffM9L8JXmeO9OY8(this.mFloatingIconView, this.mToHome));
        if (!this.mToHome) {
            this.this$0.onBreakOpenAnimEnd();
        }
    }

    static void _lambda$onAnimationEnd$1(FloatingIconView floatingIconView, boolean toHome) {
        Log.d("NavStubView", "window animation end, toHome=" + toHome);
        if (floatingIconView != null) {
            floatingIconView.onAnimationEnd();
        }
    }
}
