package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The screen thumbnails of the edit mode. Their icons come in a set for dark wallpapers and a set
 * for light ones; the index picks the set for the wallpaper in use.
 */
public class ThumbnailView extends ScreenView {
    private static int sIconDrawableIndex;

    public ThumbnailView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void removeAllScreens() {
        removeAllViews();
    }

    /** 1 (the icons for a light wallpaper) or 0. */
    public static void adaptIconDrawableIndex() {
        sIconDrawableIndex = WallpaperUtils.hasAppliedLightWallpaper() ? 1 : 0;
    }

}
