package com.miui.home.launcher.anim;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Something on the home screen an app opens from and closes back into (an icon, a widget, a
 * status-bar icon): the window animates from and to its icon.
 */
public interface LaunchAppAndBackHomeAnimTarget {
    /** What the icon shows, for the window's first frame; null when the icon view draws itself. */
    default Drawable getContentDrawable() {
        return null;
    }

    View getIconImageView();

    /** Where the icon is on the screen, before any animation moved it. */
    default Rect getIconImageViewOriginalLocation() {
        View icon = getIconImageView();
        int[] location = new int[2];
        icon.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + icon.getWidth(), location[1] + icon.getHeight());
    }

    /** Whether the target is a view of the launcher's own window. */
    default boolean isLauncherView() {
        return true;
    }

    float getIconRadius();
}
