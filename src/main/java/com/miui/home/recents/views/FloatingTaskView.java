package com.miui.home.recents.views;

import com.miui.home.recents.RecentsSoscController;

/**
 * The card of a task picked in recents for the other half of a split: it floats on the side the
 * task will take (the half-split launch position, 1 being right or bottom).
 */
public class FloatingTaskView {
    public static boolean isFloatingTaskViewOnRight() {
        return RecentsSoscController.getInstance().getLaunchHalfSplitTaskPosition() == 1;
    }
}
