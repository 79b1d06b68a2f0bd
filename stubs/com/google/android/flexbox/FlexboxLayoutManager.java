// Stand-in for Google's flexbox library (com.google.android.flexbox), which no registry here serves:
// the layout manager the dock list uses, for one row (flex direction ROW) of fixed-width children,
// placed from the start or centred (justify-content CENTER), up to maxLine lines.
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int mFlexDirection;
    private int mJustifyContent;
    private int mMaxLine = -1;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        mFlexDirection = flexDirection;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        mJustifyContent = justifyContent;
        requestLayout();
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, android.util.AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /** Lays the items out in rows of the width; a full row starts the next, up to maxLine rows. */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int line = 0;
        int position = 0;
        while (position < state.getItemCount() && (mMaxLine <= 0 || line < mMaxLine)) {
            java.util.List<View> row = new java.util.ArrayList<>();
            int used = 0;
            int rowHeight = 0;
            while (position < state.getItemCount()) {
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int w = getDecoratedMeasuredWidth(child);
                if (!row.isEmpty() && used + w > width) {
                    removeAndRecycleView(child, recycler);
                    break;
                }
                row.add(child);
                used += w;
                rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(child));
                position++;
            }
            int left = getPaddingLeft() + (mJustifyContent == 2 ? Math.max(0, (width - used) / 2) : 0);
            for (View child : row) {
                int w = getDecoratedMeasuredWidth(child);
                layoutDecorated(child, left, top, left + w, top + getDecoratedMeasuredHeight(child));
                left += w;
            }
            top += rowHeight;
            line++;
        }
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        private int mMinWidth;
        private int mMaxWidth = Integer.MAX_VALUE;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, android.util.AttributeSet attrs) {
            super(c, attrs);
        }

        public void setMinWidth(int minWidth) {
            mMinWidth = minWidth;
        }

        public void setMaxWidth(int maxWidth) {
            mMaxWidth = maxWidth;
        }

        public int getMinWidth() {
            return mMinWidth;
        }

        public int getMaxWidth() {
            return mMaxWidth;
        }
    }
}
