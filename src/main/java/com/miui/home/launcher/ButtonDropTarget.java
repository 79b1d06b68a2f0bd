package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;

import com.miui.home.launcher.multiselect.TopMenuContainer;

/**
 * A top-menu button that dragged items can be dropped on. It takes drops while it is shown; it
 * shows the drag-over colours while a drag is over it. A target is active while the drop target
 * bar holds the top of the screen.
 */
public class ButtonDropTarget extends TopMenuContainer implements DropTarget {
    protected Launcher mLauncher;
    private boolean mActive;

    public ButtonDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Application.getLauncher();
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    /** Goes away when shown. */
    public void hideIfNeed() {
        if (getVisibility() == VISIBLE) {
            changeToGoneState(true);
        }
    }

    @Override
    public boolean isDropEnabled() {
        return isNormalState();
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return true;
    }

    @Override
    public void onDragEnter(DragObject d) {
        applyState(getDragOverState());
    }

    @Override
    public void onDragOver(DragObject d) {
    }

    @Override
    public void onDragExit(DragObject d) {
        applyState(NORMAL_STATE);
    }

    @Override
    public void onDropStart(DragObject d) {
    }

    @Override
    public boolean onDrop(DragObject d) {
        applyState(NORMAL_STATE);
        return false;
    }
}
