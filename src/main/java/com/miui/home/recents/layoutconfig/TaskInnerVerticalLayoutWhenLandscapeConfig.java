package com.miui.home.recents.layoutconfig;

/**
 * Two-column layout on a foldable's large inner screen, landscape.
 */
public class TaskInnerVerticalLayoutWhenLandscapeConfig extends TaskVerticalLayoutWhenLandscapeConfig {
    @Override
    public float getVerticalGapFraction() {
        return 0.6f;
    }
}
