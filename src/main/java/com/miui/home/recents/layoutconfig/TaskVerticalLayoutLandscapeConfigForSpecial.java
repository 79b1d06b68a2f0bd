package com.miui.home.recents.layoutconfig;

/**
 * Two-column layout on special screens, landscape.
 */
public class TaskVerticalLayoutLandscapeConfigForSpecial extends TaskVerticalLayoutWhenLandscapeConfig {
    @Override
    public float getVerticalGapFraction() {
        return 0.4f;
    }
}
