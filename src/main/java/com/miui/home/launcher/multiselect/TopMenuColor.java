package com.miui.home.launcher.multiselect;

import android.content.Context;

/**
 * The colours of a top-menu button: its icon and its background, each for a dark and a light
 * wallpaper (colour resource ids).
 */
public class TopMenuColor {
    private final int mIconColor;
    private final int mIconColorLightWallpaper;
    private final int mBgColor;
    private final int mBgColorLightWallpaper;

    public TopMenuColor(int iconColor, int iconColorLightWallpaper, int bgColor, int bgColorLightWallpaper) {
        mIconColor = iconColor;
        mIconColorLightWallpaper = iconColorLightWallpaper;
        mBgColor = bgColor;
        mBgColorLightWallpaper = bgColorLightWallpaper;
    }

    public int getIconColor(Context context, boolean lightWallpaper) {
        return context.getColor(lightWallpaper ? mIconColorLightWallpaper : mIconColor);
    }

    public int getBgColor(Context context, boolean lightWallpaper) {
        return context.getColor(lightWallpaper ? mBgColorLightWallpaper : mBgColor);
    }
}
