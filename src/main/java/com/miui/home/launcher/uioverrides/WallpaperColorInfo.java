package com.miui.home.launcher.uioverrides;

import com.miui.home.launcher.wallpaper.WallpaperColorsCompat;

/** The colours of the system wallpaper, as last read: its primary colour and whether it is light. */
public class WallpaperColorInfo {
    private static final WallpaperColorInfo INSTANCE = new WallpaperColorInfo();
    private int mMainColor;
    private boolean mSupportsDarkText;

    public static WallpaperColorInfo getInstance() {
        return INSTANCE;
    }

    /** Null colours (none known) leave a dark, black wallpaper. */
    public void update(WallpaperColorsCompat colors) {
        mMainColor = colors != null ? colors.getPrimaryColor() : 0;
        mSupportsDarkText = colors != null && colors.getColorMode() == 2;
    }

    public int getMainColor() {
        return mMainColor;
    }

    public boolean supportsDarkText() {
        return mSupportsDarkText;
    }
}
