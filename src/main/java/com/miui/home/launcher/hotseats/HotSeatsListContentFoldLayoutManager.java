/*
 * Lays out the hotseat list as one centered horizontal flexbox line with no vertical scrolling. An
 * item decoration pushes each item down so the content is centered vertically. A width table keyed
 * by int types is built from DeviceConfig and can be rebuilt through updateViewWidth.
 */
package com.miui.home.launcher.hotseats;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.miui.home.R;
import com.miui.home.launcher.DeviceConfig;

public class HotSeatsListContentFoldLayoutManager extends FlexboxLayoutManager {
    private final Context mContext;
    private final OffsetDecoration mDecoration;
    /**
     * Maps an int key to a pixel width; it is refilled by updateViewWidth.
     */
    private final SparseIntArray mViewWidths = new SparseIntArray();

    // Centers the items vertically in the list.
    private class OffsetDecoration extends RecyclerView.ItemDecoration {
        private OffsetDecoration() {
        }

        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Example: a 200-pixel list and 120-pixel content give a top offset of 40.
            rect.top = (recyclerView.getMeasuredHeight() - DeviceConfig.getHotSeatsCellContentHeight()) / 2;
        }
    }

    public HotSeatsListContentFoldLayoutManager(Context context, HotSeatsListContent hotSeatsListContent, HotSeatsListContentAdapter hotSeatsListContentAdapter) {
        super(context);
        this.mContext = context;
        // FlexDirection ROW, JustifyContent CENTER, and at most one line, so items never wrap.
        setFlexDirection(0);
        setJustifyContent(2);
        setMaxLine(1);
        this.mDecoration = new OffsetDecoration();
        updateViewWidth();
    }

    OffsetDecoration getDecoration() {
        return this.mDecoration;
    }

    public boolean canScrollVertically() {
        return false;
    }

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Argument and state errors from the flexbox pass are logged and swallowed, so one bad
            // layout does not crash the launcher.
            super.onLayoutChildren(recycler, state);
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.e("HotSeatsListContentFoldLayout", "HotSeatsListContentFoldLayoutManager error!", e);
        }
    }

    public void updateViewWidth() {
        // Cleared first, so every entry reflects the current DeviceConfig values.
        this.mViewWidths.clear();
        int hotSeatsListCellWidth = DeviceConfig.getHotSeatsListCellWidth();
        this.mViewWidths.put(2, hotSeatsListCellWidth);
        this.mViewWidths.put(32, hotSeatsListCellWidth);
        this.mViewWidths.put(4, hotSeatsListCellWidth);
        this.mViewWidths.put(8, hotSeatsListCellWidth);
        this.mViewWidths.put(16, hotSeatsListCellWidth);
        this.mViewWidths.put(128, hotSeatsListCellWidth);
        this.mViewWidths.put(256, hotSeatsListCellWidth);
        // Key 64 gets the cell width minus the icon width, or the dimension resource when that is
        // zero or less.
        int iconWidth = hotSeatsListCellWidth - DeviceConfig.getIconWidth();
        if (iconWidth <= 0) {
            iconWidth = this.mContext.getResources().getDimensionPixelSize(R.dimen.hotseat_list_item_width);
        }
        this.mViewWidths.put(64, iconWidth);
    }
}
