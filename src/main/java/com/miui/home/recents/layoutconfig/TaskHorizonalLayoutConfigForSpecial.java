package com.miui.home.recents.layoutconfig;

/**
 * One-row layout on special (tall or narrow) screens: smaller cards.
 */
public class TaskHorizonalLayoutConfigForSpecial extends TaskHorizonalLayoutConfig {
    @Override
    public float getTaskViewScale() {
        return 0.55f;
    }
}
