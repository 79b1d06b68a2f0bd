package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screens: a ScreenView of CellLayouts, each known by the id of its row in the
 * launcher's screens table.
 */
public class Workspace extends ScreenView {
    public Workspace(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Adds an empty screen with the given id at the end and returns its grid. */
    public CellLayout insertNewScreen(long screenId, int countX, int countY) {
        CellLayout cellLayout = new CellLayout(getContext(), null, 0);
        cellLayout.setScreenId(screenId);
        cellLayout.setGridSize(countX, countY);
        addView(cellLayout);
        return cellLayout;
    }

    public CellLayout getCellLayout(int index) {
        return (CellLayout) getScreen(index);
    }

    public int getScreenIndexById(long screenId) {
        for (int i = 0; i < getScreenCount(); i++) {
            if (getCellLayout(i).getScreenId() == screenId) {
                return i;
            }
        }
        return -1;
    }

    public long getScreenIdByIndex(int index) {
        return index < 0 || index >= getScreenCount() ? -1 : getCellLayout(index).getScreenId();
    }

    public CellLayout getCellLayoutById(long screenId) {
        int index = getScreenIndexById(screenId);
        return index < 0 ? null : getCellLayout(index);
    }

    public CellLayout getCurrentCellLayout() {
        return getScreenCount() == 0 ? null : getCellLayout(getCurrentScreenIndex());
    }

    /** The indexes of the screens shown now (one screen at a time here). */
    public java.util.List<Integer> getCurrentAllScreenIndex() {
        java.util.List<Integer> indexes = new java.util.ArrayList<>();
        if (getScreenCount() > 0) {
            indexes.add(getCurrentScreenIndex());
        }
        return indexes;
    }

    public long getCurrentScreenId() {
        return getScreenIdByIndex(getCurrentScreenIndex());
    }
}
