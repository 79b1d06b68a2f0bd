package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.miui.home.launcher.overlay.LauncherOverlay;

/**
 * The home screens: a ScreenView of CellLayouts, each known by the id of its row in the
 * launcher's screens table.
 */
public class Workspace extends ScreenView {
    private boolean mOverlayScrolling;

    public Workspace(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        updateOverlayScroll(ev.getActionMasked());
        return handled;
    }

    /**
     * Dragging the first screen on past its edge pulls the minus-one overlay in by the share of
     * the width dragged; letting go ends the overlay's scroll.
     */
    private void updateOverlayScroll(int action) {
        LauncherOverlay overlay = getContext() instanceof Launcher ? ((Launcher) getContext()).getLauncherOverlay() : null;
        if (overlay == null || getWidth() == 0) {
            return;
        }
        if (action == MotionEvent.ACTION_MOVE && getScrollX() < 0) {
            if (!mOverlayScrolling) {
                mOverlayScrolling = true;
                overlay.onScrollInteractionBegin();
            }
            overlay.onScrollChange(Math.min(1f, -getScrollX() / (float) getWidth()), isLayoutRtl());
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mOverlayScrolling) {
            mOverlayScrolling = false;
            overlay.onScrollInteractionEnd();
        }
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

    public long getCurrentScreenId() {
        return getScreenIdByIndex(getCurrentScreenIndex());
    }
}
