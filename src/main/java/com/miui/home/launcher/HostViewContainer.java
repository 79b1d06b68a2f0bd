package com.miui.home.launcher;

import android.graphics.Rect;
import android.view.View;

/** A widget's frame on a screen around the view that draws the widget (its host view). */
public interface HostViewContainer {
    View getHostView();

    ItemInfo getItemInfoFromTag();

    /** The host view's place on the screen: its top-left corner and its bounds. */
    default void getHostViewBoundsOnScreen(int[] location, Rect bounds) {
        View hostView = getHostView();
        hostView.getLocationOnScreen(location);
        bounds.set(location[0], location[1], location[0] + hostView.getWidth(), location[1] + hostView.getHeight());
    }
}
