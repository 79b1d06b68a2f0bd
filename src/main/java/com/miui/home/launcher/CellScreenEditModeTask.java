/*
 * Runnable that switches a CellScreen's edit layout into or out of edit mode, then has the screen
 * refresh that layout.
 */
package com.miui.home.launcher;

class CellScreenEditModeTask implements Runnable {
    final CellScreen mCellScreen;
    final boolean mIsEditing;

    CellScreenEditModeTask(CellScreen cellScreen, boolean isEditing) {
        this.mCellScreen = cellScreen;
        this.mIsEditing = isEditing;
    }

    @Override
    public void run() {
        CellScreen.getEditLayout(this.mCellScreen).setEditMode(this.mIsEditing);
        this.mCellScreen.updateEditLayout();
    }
}
