package com.miui.home.launcher;

import java.util.ArrayList;
import java.util.List;

/**
 * What is being dragged: the items (one, or several in a multi-drag) and where the drag is.
 */
public class DragObject {
    private final List<ItemInfo> mDragInfos = new ArrayList<>();

    public DragObject(List<? extends ItemInfo> dragInfos) {
        mDragInfos.addAll(dragInfos);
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
