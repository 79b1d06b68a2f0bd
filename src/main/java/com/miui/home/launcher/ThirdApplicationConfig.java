package com.miui.home.launcher;

/**
 * What an app's configuration allows the launcher to do with it: hide it (here and in global
 * builds), silence a hidden app's notifications, and the tip shown before it is deleted (which
 * asks for a second confirmation).
 */
public class ThirdApplicationConfig {
    private boolean mHideAppItem;
    private boolean mGlobalHideAppItem;
    private boolean mHiddenAppNotificationsItem;
    private String mDeleteTip;

    public ThirdApplicationConfig(boolean hideAppItem, boolean globalHideAppItem, boolean hiddenAppNotificationsItem, String deleteTip) {
        this.mHideAppItem = hideAppItem;
        this.mGlobalHideAppItem = globalHideAppItem;
        this.mHiddenAppNotificationsItem = hiddenAppNotificationsItem;
        this.mDeleteTip = deleteTip;
    }

    public boolean getHideAppItem() {
        return mHideAppItem;
    }

    public boolean getGlobalHideAppItem() {
        return mGlobalHideAppItem;
    }

    public boolean getHiddenAppNotificationsItem() {
        return mHiddenAppNotificationsItem;
    }

    /** The tip for deleting this shortcut's app, with the app's title in it; null for none. */
    public String getDeleteTip(ShortcutInfo shortcutInfo) {
        return mDeleteTip == null ? null : String.format(mDeleteTip, shortcutInfo.mTitle);
    }
}
