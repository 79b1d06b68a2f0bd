package com.miui.home.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * An app of the device (item type 0): its icon comes from the icon cache unless the item
 * carries its own.
 */
public class AppInfo extends ShortcutInfo {
    protected boolean mShowDefaultIcon;
    // The icon's colour type for the drawer's colour filter (IconPalette); null until computed.
    private Integer mIconColorType;

    public AppInfo() {
        this.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    /** Whether a click on the icon was fully handled here; false lets the launcher start the app. */
    public boolean handleClick(Launcher launcher, View v) {
        return false;
    }

    public Integer getIconColorType() {
        return mIconColorType;
    }

    public void setIconColorType(Integer iconColorType) {
        mIconColorType = iconColorType;
    }

    public Drawable getIconDrawable(Context context, IconCache iconCache, Drawable fallbackIcon) {
        if (getIconDrawable() == null && iconCache != null && this.mIntent != null) {
            setIconDrawable(iconCache.getIcon(context, this.mIntent, getUser()));
        }
        return getIconDrawable() != null ? getIconDrawable() : fallbackIcon;
    }
}
