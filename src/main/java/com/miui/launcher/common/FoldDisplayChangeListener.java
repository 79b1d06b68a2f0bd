package com.miui.launcher.common;

/** Told when a fold device's display folds or unfolds: the display's id and whether it is folded now. */
public interface FoldDisplayChangeListener {
    void onDisplayFoldChanged(int displayId, boolean folded);
}
