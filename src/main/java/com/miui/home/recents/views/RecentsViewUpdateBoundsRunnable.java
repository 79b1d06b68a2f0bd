/*
 * Captures a RecentsView, a bounds Rect and an animate flag, and passes both values to
 * _lambda$updateTaskStackViewBounds$5$RecentsView when run.
 */
package com.miui.home.recents.views;

import android.graphics.Rect;

public final class RecentsViewUpdateBoundsRunnable implements Runnable {
    private final RecentsView view;
    /**
     * Only the reference is stored, so any change made to this Rect before run() is seen by the
     * call.
     */
    private final Rect bounds;
    private final boolean animate;

    public RecentsViewUpdateBoundsRunnable(RecentsView view, Rect bounds, boolean animate) {
        this.view = view;
        this.bounds = bounds;
        this.animate = animate;
    }

    @Override
    public final void run() {
        view._lambda$updateTaskStackViewBounds$5$RecentsView(bounds, animate);
    }
}
