package com.miui.home.recents.views;

/**
 * Proportions of the two-column recents layout, as fractions of a card's height.
 */
public interface IVerticalLayoutConfig {
    /** Gap between cards, as a fraction of the header height. */
    float getVerticalGapFraction();

    float getTopRatio(boolean isMultiWindowMode, int tasksSize);

    float getBottomRatio();
}
