/*
 * Forwards each change of the owning HotSeatsList to its adapter. Inserts, removes and moves pass
 * straight through, while changes go by way of toAdapterRange.
 */
package com.miui.home.launcher.hotseats;

import androidx.recyclerview.widget.ListUpdateCallback;

/** Tells the adapter of each change to the list. */
class HotSeatsList$1 implements ListUpdateCallback {
    final HotSeatsList list;

    HotSeatsList$1(HotSeatsList list) {
        this.list = list;
    }

    @Override
    public void onInserted(int position, int count) {
        list.mAdapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        list.mAdapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        list.mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // toAdapterRange passes the same start and count on, so a change of 3 items at position 2
        // becomes notifyItemRangeChanged(2, 3, payload).
        list.toAdapterRange(position, count, new _$$Lambda$HotSeatsList$1$Iq2ZdQI86c3P2ZzNutKU0o0QCfM(this, position, count, payload));
    }

    /**
     * Uses the range handed back by toAdapterRange, not the captured position and count.
     */
    void _lambda$onChanged$3$HotSeatsList$1(int position, int count, Object payload, Integer start, Integer itemCount) {
        list.mAdapter.notifyItemRangeChanged(start, itemCount, payload);
    }
}
