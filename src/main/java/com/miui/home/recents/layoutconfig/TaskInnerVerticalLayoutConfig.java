package com.miui.home.recents.layoutconfig;

/**
 * Two-column layout on a foldable's large inner screen, portrait.
 */
public class TaskInnerVerticalLayoutConfig extends TaskVerticalLayoutConfig {
    @Override
    public float getTopRatio(boolean isMultiWindowMode, int tasksSize) {
        return isMultiWindowMode ? 0.1f : 0.15f;
    }
}
