package com.miui.home.recents.layoutconfig;

/**
 * One-row layout on a foldable's large inner screen: the window is wide, so cards are smaller.
 */
public class TaskInnerHorizonalLayoutConfig extends TaskHorizonalLayoutConfig {
    @Override
    public float getTaskViewScale() {
        return 0.42f;
    }

    @Override
    public float getTaskViewScaleForLandscape() {
        return 0.42f;
    }
}
