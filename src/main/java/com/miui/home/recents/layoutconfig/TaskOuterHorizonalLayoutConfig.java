package com.miui.home.recents.layoutconfig;

/**
 * One-row layout on a foldable's outer screen.
 */
public class TaskOuterHorizonalLayoutConfig extends TaskHorizonalLayoutConfig {
    @Override
    public float getTaskViewScale() {
        return 0.62f;
    }
}
