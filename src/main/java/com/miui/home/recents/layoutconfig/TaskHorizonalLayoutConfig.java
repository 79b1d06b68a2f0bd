/*
 * Fractions of the window that place and size the cards of the one-row layout, with portrait and
 * landscape values. Landscape gets wider side padding (0.1 against 0.08) but half the gap between
 * cards (0.02 against 0.04).
 */
package com.miui.home.recents.layoutconfig;

import com.miui.home.recents.views.IHorizontalLayoutConfig;

/**
 * One-row layout on phones.
 */
public class TaskHorizonalLayoutConfig implements IHorizontalLayoutConfig {
    @Override
    public float getTaskViewCenterYInWindowFraction() {
        // Just under half, so the portrait card centre sits a little off the window's middle.
        return 0.48f;
    }

    @Override
    public float getTaskViewCenterYInWindowFractionForLandscape() {
        return 0.5f;
    }

    @Override
    public float getHorizontalGapInWindowFraction(boolean isLandscape) {
        return isLandscape ? 0.02f : 0.04f;
    }

    @Override
    public float getLeftPaddingInWindowFraction(boolean isLandscape) {
        return isLandscape ? 0.1f : 0.08f;
    }

    @Override
    public float getRightPaddingInWindowFraction(boolean isLandscape) {
        return isLandscape ? 0.1f : 0.08f;
    }

    @Override
    public float getTaskViewScale() {
        return 0.6f;
    }

    @Override
    public float getTaskViewScaleForLandscape() {
        return 0.45f;
    }
}
