package com.miui.home.launcher;

/**
 * Where dragged items come from: the workspace or an open folder.
 */
public interface DragSource {
}
