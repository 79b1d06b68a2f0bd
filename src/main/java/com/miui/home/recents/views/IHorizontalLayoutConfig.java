package com.miui.home.recents.views;

/**
 * Proportions of the one-row recents layout, as fractions of the window.
 */
public interface IHorizontalLayoutConfig {
    float getTaskViewCenterYInWindowFraction();

    float getTaskViewCenterYInWindowFractionForLandscape();

    float getHorizontalGapInWindowFraction(boolean isLandscape);

    float getLeftPaddingInWindowFraction(boolean isLandscape);

    float getRightPaddingInWindowFraction(boolean isLandscape);

    float getTaskViewScale();

    float getTaskViewScaleForLandscape();
}
