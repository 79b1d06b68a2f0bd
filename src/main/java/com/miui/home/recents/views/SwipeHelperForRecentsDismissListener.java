/*
 * Forwards every update frame of a ValueAnimator, together with the child view captured at
 * construction, to SwipeHelperForRecents' _lambda$dismissChild$0$SwipeHelperForRecents, so the
 * helper can act on that one view each frame.
 */
package com.miui.home.recents.views;

import android.animation.ValueAnimator;
import android.view.View;

public final class SwipeHelperForRecentsDismissListener implements ValueAnimator.AnimatorUpdateListener {
    private final SwipeHelperForRecents swipeHelper;
    private final View child;

    public SwipeHelperForRecentsDismissListener(SwipeHelperForRecents swipeHelper, View child) {
        this.swipeHelper = swipeHelper;
        this.child = child;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        swipeHelper._lambda$dismissChild$0$SwipeHelperForRecents(child, animator);
    }
}
