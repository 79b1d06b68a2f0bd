package com.miui.home.launcher.anim;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Something on the home screen an app opens from and closes back into (an icon, a widget, a
 * status-bar icon): the window animates from and to its icon.
 */
public interface LaunchAppAndBackHomeAnimTarget {
    Drawable getContentDrawable();

    View getIconImageView();

    /** Where the icon is on the screen, before any animation moved it. */
    Rect getIconImageViewOriginalLocation();

    boolean isLauncherView();

    float getIconRadius();
}
