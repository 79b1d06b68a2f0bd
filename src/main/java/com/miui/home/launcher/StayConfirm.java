/*
 * Runnable that runs when a drag rests on a cell and acts on the CellLayout's last drag position.
 * It reads the drag object and mLastDragPos, then chooses a move, drop-target entry, alignment or
 * placement by span and stay type.
 */
package com.miui.home.launcher;

import android.view.View;

class StayConfirm implements Runnable {
    /**
     * Set by the caller before posting; run dereferences it without a null check once a drag
     * position exists.
     */
    DragObject mDragObject;
    final CellLayout mCellLayout;

    StayConfirm(CellLayout cellLayout) {
        this.mCellLayout = cellLayout;
        this.mDragObject = null;
    }

    public void clear() {
        this.mDragObject = null;
    }

    @Override
    public void run() {
        // Without a recorded drag position nothing happens and the drag object is kept.
        if (this.mCellLayout.mLastDragPos != null) {
            boolean isSpaceEnough = this.mCellLayout.isSpaceEnough(this.mDragObject);
            // Stay type 2 proceeds even when space is short; otherwise a lack of space skips all
            // handling.
            if (isSpaceEnough || this.mCellLayout.mLastDragPos.stayType == 2) {
                CellLayout.clearPreviewState(this.mCellLayout);
                // The grid is indexed [x][y]; only a view that is a DropTarget can receive the
                // drag.
                View targetView = CellLayout.getViewGrid(this.mCellLayout)[this.mCellLayout.mLastDragPos.cellXY[0]][this.mCellLayout.mLastDragPos.cellXY[1]];
                DropTarget dropTarget = targetView instanceof DropTarget ? (DropTarget) targetView : null;
                // Items larger than 1x1 skip the stay-type logic and are moved within the screen
                // when their screenId matches the current screen, else across screens.
                if (this.mDragObject.getDragInfo().spanX != 1 || this.mDragObject.getDragInfo().spanY != 1) {
                    if (this.mDragObject.getDragInfo().screenId == this.mCellLayout.getCurrentScreenInfo().screenId) {
                        CellLayout cellLayout = this.mCellLayout;
                        cellLayout.moveWithinScreen(cellLayout.mLastDragPos.cellXY[0], this.mCellLayout.mLastDragPos.cellXY[1], this.mDragObject.getDragInfo().spanX, this.mDragObject.getDragInfo().spanY);
                    } else {
                        CellLayout cellLayout2 = this.mCellLayout;
                        cellLayout2.moveAcrossScreens(cellLayout2.mLastDragPos.cellXY[0], this.mCellLayout.mLastDragPos.cellXY[1], this.mDragObject.getDragInfo().spanX, this.mDragObject.getDragInfo().spanY);
                    }
                } else if (this.mCellLayout.mLastDragPos.stayType == 2) {
                    // A missing, disabled, refusing or already current drop target falls back to
                    // moving cells aside, but only with enough space and auto-align off.
                    if (dropTarget == null || !dropTarget.isDropEnabled() || !dropTarget.acceptDrop(this.mDragObject) || dropTarget == CellLayout.getCurrentDropTarget(this.mCellLayout)) {
                        if (this.mCellLayout.isSpaceEnough(this.mDragObject) && !CellLayout.isAutoAlignEnabled(this.mCellLayout)) {
                            this.mCellLayout.resetDragHints();
                            CellLayout cellLayout3 = this.mCellLayout;
                            cellLayout3.moveAcrossScreens(cellLayout3.mLastDragPos.cellXY[0], this.mCellLayout.mLastDragPos.cellXY[1], this.mDragObject.getDragInfo().spanX, this.mDragObject.getDragInfo().spanY);
                        }
                    } else {
                        // The target gets onDragEnter before it is stored as current; a multi-drag
                        // also drops hints and cell backgrounds.
                        dropTarget.onDragEnter(this.mDragObject);
                        CellLayout.setCurrentDropTarget(this.mCellLayout, dropTarget);
                        if (this.mDragObject.isMultiDrag()) {
                            this.mCellLayout.resetDragHints();
                            this.mCellLayout.clearCellBackground();
                        }
                    }
                } else if (this.mCellLayout.mLastDragPos.stayType == 0) {
                    if (this.mDragObject.isMultiDrag()) {
                        this.mCellLayout.prepareMultiDrag();
                        this.mCellLayout.placeMultiDrag(this.mDragObject.getDraggingSize(), this.mCellLayout.mLastDragPos.cellXY[0], this.mCellLayout.mLastDragPos.cellXY[1], 1);
                    } else if (CellLayout.getTempViewGrid(this.mCellLayout)[this.mCellLayout.mLastDragPos.cellXY[0]][this.mCellLayout.mLastDragPos.cellXY[1]] == null) {
                        if (CellLayout.isAutoAlignEnabled(this.mCellLayout)) {
                            int requestIndex = CellLayout.getInsertIndex(this.mCellLayout, this.mCellLayout.mLastDragPos.cellXY[0], this.mCellLayout.mLastDragPos.cellXY[1]);
                            int lastIndex = this.mCellLayout.getLastOccupiedIndex();
                            // For example, insert index 10 past last occupied index 6 pulls icons
                            // to the top when canAlignToTop allows it for index 6.
                            if (requestIndex > lastIndex && CellLayout.canAlignToTop(this.mCellLayout, lastIndex)) {
                                this.mCellLayout.alignIconsToTop(false);
                            }
                        } else {
                            this.mCellLayout.resetDragHints();
                        }
                    }
                } else if (this.mCellLayout.mLastDragPos.stayType == 8) {
                    this.mCellLayout.resetDragHints();
                } else {
                    if (this.mDragObject.isMultiDrag()) {
                        this.mCellLayout.prepareMultiDrag();
                    } else if (!CellLayout.isAutoAlignEnabled(this.mCellLayout)) {
                        this.mCellLayout.resetDragHints();
                    }
                    // Other stay types pass the stay type itself as the last argument, while stay
                    // type 0 passes 1.
                    this.mCellLayout.placeMultiDrag(this.mDragObject.getDraggingSize(), this.mCellLayout.mLastDragPos.cellXY[0], this.mCellLayout.mLastDragPos.cellXY[1], this.mCellLayout.mLastDragPos.stayType);
                }
                // Handled stays drop the drag object; skipped ones keep it for a later run.
                clear();
            }
        }
    }
}
