package com.miui.home.launcher;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * What is being dragged: the items (one, or several in a multi-drag) and where the drag is.
 */
public class DragObject {
    private final List<ItemInfo> mDragInfos = new ArrayList<>();
    private final List<View> mSourceViews = new ArrayList<>();
    private DragView mDragView;
    /** Where the items come from, when it wants to know how the drag ended. */
    public DragSource dragSource;
    /** Set by a drop target that takes the items away: the drag view goes without flying back. */
    public boolean removeDragViewsAtLast;
    /** Where the finger is, in the drag layer. */
    public int x;
    public int y;

    public DragObject(List<? extends ItemInfo> dragInfos) {
        mDragInfos.addAll(dragInfos);
    }

    /** The views the items were picked up from, in the order of the items. */
    public void setSourceViews(List<? extends View> views) {
        mSourceViews.clear();
        mSourceViews.addAll(views);
    }

    public View getSourceView(int index) {
        return index < mSourceViews.size() ? mSourceViews.get(index) : null;
    }

    public boolean isDragged(View view) {
        return mSourceViews.contains(view);
    }

    public DragView getDragView() {
        return mDragView;
    }

    public void setDragView(DragView dragView) {
        mDragView = dragView;
    }

    public boolean isMultiDrag() {
        return mDragInfos.size() > 1;
    }

    public int getDraggingSize() {
        return mDragInfos.size();
    }

    public ItemInfo getDragInfo(int index) {
        return mDragInfos.get(index);
    }

    public ItemInfo getDragInfo() {
        return mDragInfos.isEmpty() ? null : mDragInfos.get(0);
    }

    /** The long-press menu shows only for a single item that has one. */
    public boolean canShowShortcutMenu() {
        return mDragInfos.size() == 1 && mDragInfos.get(0).canShowShortcutMenu();
    }
}
