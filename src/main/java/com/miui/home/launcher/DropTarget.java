package com.miui.home.launcher;

/**
 * Something an item can be dropped on: a screen, an icon or a button of the drop target bar. The
 * drag controller tells it when a drag enters, moves over and leaves it, and hands it the drop.
 */
public interface DropTarget {
    boolean isDropEnabled();

    boolean acceptDrop(DragObject d);

    void onDragEnter(DragObject d);

    void onDragOver(DragObject d);

    void onDragExit(DragObject d);

    /** Called just before onDrop, while the drag view is still shown. */
    void onDropStart(DragObject d);

    /** True when the drop was taken. */
    boolean onDrop(DragObject d);

    /** A target that has something to say to accessibility when an item is dropped on it. */
    interface OnDropAnnounce {
        String getDropAnnounceForAccessibility(DragObject d);
    }
}
