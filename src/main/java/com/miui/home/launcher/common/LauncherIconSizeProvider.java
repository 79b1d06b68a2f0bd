package com.miui.home.launcher.common;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.allapps.LauncherModeController;

/**
 * The size of the launcher's icons: the theme's icon size times the scale the user chose, and
 * the scales the hotseat and search bar margins follow.
 */
public class LauncherIconSizeProvider implements IconSizeProvider {
    private static final LauncherIconSizeProvider sInstance = new LauncherIconSizeProvider();
    private float mIconScale = -1.0f;

    public static LauncherIconSizeProvider getInstance() {
        return sInstance;
    }

    public void enableAndResetCache() {
        mIconScale = -1.0f;
    }

    private float getIconScale() {
        if (mIconScale < 0) {
            mIconScale = LauncherModeController.getCurrentMode().getIconSizeScale();
        }
        return mIconScale;
    }

    public int getLauncherIconWidth() {
        return Math.round(Application.getInstance().getResources().getDimensionPixelSize(R.dimen.config_icon_width) * getIconScale());
    }

    /** The inset of each app picture in a folder's preview, growing with the icons. */
    @Override
    public int getFolderPreviewItemPadding() {
        return Math.round(Application.getInstance().getResources().getDimensionPixelSize(R.dimen.folder_preview_item_padding) * getIconScale());
    }

    public int getLauncherIconHeight() {
        return Math.round(Application.getInstance().getResources().getDimensionPixelSize(R.dimen.config_icon_height) * getIconScale());
    }

    /** Margins grow with the icons only above the default size. */
    public float getSearchBarMarginScale() {
        return Math.max(1.0f, getIconScale());
    }

    public float getHotSeatMarginScale() {
        return Math.max(1.0f, getIconScale());
    }

    public float getHotSeatHeightScaleWithoutSearchBar() {
        return getIconScale();
    }
}
