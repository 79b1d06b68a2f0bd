/*
 * Rectangle of grid cells in a CellLayout, given by a top-left cell and a span, that can report
 * its bounds or visit the view-grid entry of each cell. Fields are mutable, so later calls see any
 * changed position or span.
 */
package com.miui.home.launcher;

import android.graphics.Rect;
import android.view.View;

import java.util.function.Consumer;
import java.util.function.Predicate;

class ItemArea {
    int mCellX;
    int mCellY;
    int mSpanX;
    int mSpanY;
    final CellLayout mCellLayout;

    ItemArea(CellLayout cellLayout, int cellX, int cellY, int spanX, int spanY) {
        this.mCellLayout = cellLayout;
        this.mCellX = cellX;
        this.mCellY = cellY;
        this.mSpanX = spanX;
        this.mSpanY = spanY;
    }

    /**
     * Right and bottom are exclusive, so cell (2,1) with span 2x3 gives Rect(2,1,4,4).
     */
    public Rect getCoveringRect() {
        int cellX = this.mCellX;
        int cellY = this.mCellY;
        return new Rect(cellX, cellY, this.mSpanX + cellX, this.mSpanY + cellY);
    }

    /**
     * Visits row by row, left to right, passing each grid entry as stored; the grid is indexed
     * [x][y], and an area outside the grid throws.
     */
    public void iterateAllViewsInArea(Consumer<View> consumer) {
        for (int cellY = this.mCellY; cellY < this.mCellY + this.mSpanY; cellY++) {
            for (int cellX = this.mCellX; cellX < this.mCellX + this.mSpanX; cellX++) {
                consumer.accept(CellLayout.getViewGrid(this.mCellLayout)[cellX][cellY]);
            }
        }
    }

    /**
     * Stops at the first cell whose entry satisfies the predicate and returns true, and returns
     * false when none match or a span is zero.
     */
    public boolean iterateAllViewsInAreaInterruptably(Predicate<View> predicate) {
        for (int cellY = this.mCellY; cellY < this.mCellY + this.mSpanY; cellY++) {
            for (int cellX = this.mCellX; cellX < this.mCellX + this.mSpanX; cellX++) {
                if (predicate.test(CellLayout.getViewGrid(this.mCellLayout)[cellX][cellY])) {
                    return true;
                }
            }
        }
        return false;
    }
}
