package com.miui.home.launcher.oldman;

/**
 * Setters shared by both elderly-mode shortcut types, which forward them to their wrappers.
 */
public interface ElderlyManShortcut {
    void setIsElderlyManShortcut(boolean z);

    void setUseContactColorizedPortrait(boolean z);
}
