package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One home screen: a grid of countX by countY cells. Each child sits at the cell and span its
 * LayoutParams give, and the grid knows which cells are taken.
 */
public class CellLayout extends ViewGroup {
    private int mCountX = 4;
    private int mCountY = 6;
    private int mCellPaddingTop;
    private long mScreenId = -1;

    public CellLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setGridSize(int countX, int countY) {
        mCountX = countX;
        mCountY = countY;
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public void setScreenId(long screenId) {
        mScreenId = screenId;
    }

    public long getScreenId() {
        return mScreenId;
    }

    public void setCellPaddingTop(int paddingTop) {
        mCellPaddingTop = paddingTop;
        requestLayout();
    }

    /** Adds a view over the cells (cellX, cellY) to (cellX + spanX - 1, cellY + spanY - 1). */
    public void addViewToCell(View child, int cellX, int cellY, int spanX, int spanY) {
        addView(child, new LayoutParams(cellX, cellY, spanX, spanY));
    }

    /** Whether any child covers the cell. */
    public boolean isOccupied(int cellX, int cellY) {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (cellX >= lp.cellX && cellX < lp.cellX + lp.spanX && cellY >= lp.cellY && cellY < lp.cellY + lp.spanY) {
                return true;
            }
        }
        return false;
    }

    /** The first free cell in reading order as {x, y}, or null when the screen is full. */
    public int[] findFirstVacantCell() {
        for (int y = 0; y < mCountY; y++) {
            for (int x = 0; x < mCountX; x++) {
                if (!isOccupied(x, y)) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    private int cellWidth() {
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / mCountX;
    }

    private int cellHeight() {
        return (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / mCountY;
    }

    /** Fills lp with the cell and span of the item at (cellX, cellY) and the pixel box it takes. */
    public void setupLayoutParam(int cellX, int cellY, ItemInfo info, boolean invertLayoutHorizontally, LayoutParams lp) {
        lp.cellX = invertLayoutHorizontally ? mCountX - cellX - info.spanX : cellX;
        lp.cellY = cellY;
        lp.spanX = info.spanX;
        lp.spanY = info.spanY;
        lp.x = getPaddingLeft() + lp.cellX * cellWidth();
        lp.y = getPaddingTop() + mCellPaddingTop + lp.cellY * cellHeight();
        lp.width = lp.spanX * cellWidth();
        lp.height = lp.spanY * cellHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(lp.spanX * cellWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.spanY * cellHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.cellX * cellWidth();
            int top = getPaddingTop() + mCellPaddingTop + lp.cellY * cellHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, 1, 1);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int spanX;
        public int spanY;
        // Where setupLayoutParam places the item in the layout, in pixels.
        public int x;
        public int y;

        public LayoutParams() {
            this(0, 0, 1, 1);
        }

        public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.spanX = spanX;
            this.spanY = spanY;
        }
    }
}
