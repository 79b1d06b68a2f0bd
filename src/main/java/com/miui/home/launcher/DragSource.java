package com.miui.home.launcher;

/**
 * Where dragged items come from: the workspace or an open folder.
 */
public interface DragSource {
    /** The container of the items dragged from here; the home screens unless the source says otherwise. */
    default long getContainerId() {
        return LauncherSettings.Favorites.CONTAINER_DESKTOP;
    }

    /** Told when its drag ends: the target that took the items, or null when none did. */
    default void onDragCompleted(DropTarget target, DragObject d) {
    }
}
