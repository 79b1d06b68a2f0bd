package com.miui.home.recents.layoutconfig;

/**
 * Two-column layout on special screens, portrait.
 */
public class TaskVerticalLayoutConfigForSpecial extends TaskVerticalLayoutConfig {
    @Override
    public float getVerticalGapFraction() {
        return 0.4f;
    }
}
