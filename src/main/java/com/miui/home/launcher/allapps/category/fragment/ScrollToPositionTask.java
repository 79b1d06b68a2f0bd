/*
 * Runnable that jumps an AppsListFragment's list to a stored position through
 * AppsListFragment._access$000. If the RecyclerView is still moving when run() executes, the jump
 * is put off until scrolling stops.
 */
package com.miui.home.launcher.allapps.category.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

class ScrollToPositionTask implements Runnable {
    final int position;
    final AppsListFragment fragment;

    ScrollToPositionTask(AppsListFragment appsListFragment, int i) {
        this.fragment = appsListFragment;
        this.position = i;
    }

    @Override
    public void run() {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE; any other state means a drag or fling is
        // under way, so an immediate jump would clash with it.
        if (this.fragment.mRecyclerView.getScrollState() != 0) {
            // Wait until the list stops scrolling before jumping to the position
            OnScrollListener scrollListener = new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    if (i == 0) {
                        // The listener removes itself, so the jump fires only once, on the first
                        // change to idle.
                        recyclerView.removeOnScrollListener(this);
                        AppsListFragment._access$000(ScrollToPositionTask.this.fragment, ScrollToPositionTask.this.position);
                    }
                }
            };
            this.fragment.mRecyclerView.addOnScrollListener(scrollListener);
            return;
        }
        AppsListFragment._access$000(this.fragment, this.position);
    }
}
