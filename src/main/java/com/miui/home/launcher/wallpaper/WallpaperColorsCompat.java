package com.miui.home.launcher.wallpaper;

import android.app.WallpaperColors;

/** The colours of a wallpaper: its primary colour and its mode (2 = light, dark text over it; 0 = dark). */
public class WallpaperColorsCompat {
    private final int mPrimaryColor;
    private final int mColorMode;

    public WallpaperColorsCompat(WallpaperColors colors) {
        this.mPrimaryColor = colors.getPrimaryColor().toArgb();
        this.mColorMode = (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0 ? 2 : 0;
    }

    public int getPrimaryColor() {
        return mPrimaryColor;
    }

    public int getColorMode() {
        return mColorMode;
    }
}
