/*
 * Wraps one BaseRecyclerViewFastScroller so it can be posted as a Runnable; each run hands that
 * scroller to a static method of BaseRecyclerViewFastScroller.
 */
package com.miui.home.launcher.view;

public final class BaseRecyclerViewFastScrollerRunnable implements Runnable {
    private final BaseRecyclerViewFastScroller mScroller;

    public BaseRecyclerViewFastScrollerRunnable(BaseRecyclerViewFastScroller baseRecyclerViewFastScroller) {
        this.mScroller = baseRecyclerViewFastScroller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseRecyclerViewFastScroller._lambda$xH62CHtR01IgpsErjMjQMGnAsZE(this.mScroller);
    }
}
