/*
 * An immutable value that is built once and read through getters. ConvertSizeController fills it
 * with the target cell, the span taken from the folder kind, the folder's screen and that kind as
 * the item type.
 */
package com.miui.home.launcher.convertsize;

/**
 * Where an item goes when its size is converted: its cell, span, screen and new item type.
 */
public class ItemPositionInfo {
    private final int mCellX;
    private final int mCellY;
    private final int mSpanX;
    private final int mSpanY;
    /**
     * A long, matching the screen id the folder info carries.
     */
    private final long mScreenId;
    private final int mItemType;

    public ItemPositionInfo(int cellX, int cellY, int spanX, int spanY, long screenId, int itemType) {
        mCellX = cellX;
        mCellY = cellY;
        mSpanX = spanX;
        mSpanY = spanY;
        mScreenId = screenId;
        mItemType = itemType;
    }

    public int getCellX() {
        return mCellX;
    }

    public int getCellY() {
        return mCellY;
    }

    public int getSpanX() {
        return mSpanX;
    }

    public int getSpanY() {
        return mSpanY;
    }

    public long getScreenId() {
        return mScreenId;
    }

    public int getItemType() {
        return mItemType;
    }
}
