package com.mi.globallauncher.local;

import android.graphics.drawable.Drawable;

/**
 * One of the often used apps the search mask shows: its title, icon and the launcher's item behind
 * it.
 */
public class FrequentUsedAppInfo {
    private final String mTitle;
    private final Drawable mIcon;
    private final Object mItemInfo;

    public FrequentUsedAppInfo(String title, Drawable icon, boolean newInstalled, Object itemInfo) {
        mTitle = title;
        mIcon = icon;
        mItemInfo = itemInfo;
    }

    public String getTitle() {
        return mTitle;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public Object getItemInfo() {
        return mItemInfo;
    }
}
