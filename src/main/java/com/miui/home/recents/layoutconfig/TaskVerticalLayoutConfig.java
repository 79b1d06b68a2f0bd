package com.miui.home.recents.layoutconfig;

import com.miui.home.recents.views.IVerticalLayoutConfig;

/**
 * Two-column layout on phones, portrait.
 */
public class TaskVerticalLayoutConfig implements IVerticalLayoutConfig {
    @Override
    public float getVerticalGapFraction() {
        return 0.5f;
    }

    /** Fewer cards start lower, so a short stack does not hug the top. */
    @Override
    public float getTopRatio(boolean isMultiWindowMode, int tasksSize) {
        if (isMultiWindowMode) {
            return 0.1f;
        }
        return tasksSize <= 2 ? 0.4f : 0.2f;
    }

    @Override
    public float getBottomRatio() {
        return 0.25f;
    }
}
