/*
 * Fields are final and set only by the constructor, so an instance never changes once built and is
 * only read back through the getters. toString lists all four values for logging.
 */
package com.miui.home.launcher.wallpaper;

/** The colour modes of the whole wallpaper, its status bar and search bar areas, and whether it scrolls. */
public class DesktopWallpaperInfo {
    private final int mColorMode;
    private final int mStatusBarColorMode;
    private final int mSearchBarColorMode;
    private final boolean mScrollable;

    /**
     * Any int is accepted for the three modes: no range is checked here, so callers must pass
     * values their readers understand.
     */
    public DesktopWallpaperInfo(int colorMode, int statusBarColorMode, int searchBarColorMode, boolean scrollable) {
        this.mColorMode = colorMode;
        this.mStatusBarColorMode = statusBarColorMode;
        this.mSearchBarColorMode = searchBarColorMode;
        this.mScrollable = scrollable;
    }

    public int getColorMode() {
        return mColorMode;
    }

    public int getStatusBarColorMode() {
        return mStatusBarColorMode;
    }

    public int getSearchBarColorMode() {
        return mSearchBarColorMode;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public String toString() {
        return "DesktopWallpaperInfo{colorMode=" + mColorMode + ", statusBarColorMode=" + mStatusBarColorMode
                + ", searchBarColorMode=" + mSearchBarColorMode + ", scrollable=" + mScrollable + "}";
    }
}
