package com.miui.home.recents.layoutconfig;

/**
 * Two-column layout on phones, landscape: the window is short, so less room above.
 */
public class TaskVerticalLayoutWhenLandscapeConfig extends TaskVerticalLayoutConfig {
    @Override
    public float getTopRatio(boolean isMultiWindowMode, int tasksSize) {
        return 0.1f;
    }

    @Override
    public float getBottomRatio() {
        return 0.1f;
    }
}
