package com.miui.home.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.UserHandle;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.miui.home.launcher.util.ComponentKey;

/**
 * An app of the device (item type 0): its icon comes from the icon cache unless the item
 * carries its own.
 */
public class AppInfo extends ShortcutInfo {
    protected boolean mShowDefaultIcon;
    // The icon's colour type for the drawer's colour filter (IconPalette); null until computed.
    private Integer mIconColorType;

    private int mApplicationFlags;
    private int mAppLaunchCount;
    private long mLastTimeUsed;
    private boolean mIsHideApp;

    public AppInfo() {
        this.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    /** The app of a launchable activity of the user. */
    public AppInfo(Context context, LauncherActivityInfo info, UserHandle user) {
        this();
        this.mIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(info.getComponentName())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        this.mTitle = info.getLabel();
        this.mApplicationFlags = info.getApplicationInfo().flags;
        setUser(user);
    }

    /** The app of a launchable activity the package manager resolved. */
    public AppInfo(Context context, ResolveInfo info, UserHandle user) {
        this();
        this.mIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        this.mTitle = info.loadLabel(context.getPackageManager());
        this.mApplicationFlags = info.activityInfo.applicationInfo.flags;
        setUser(user);
    }

    /** A workspace icon of this app: its intent (a copy), title, icon and user. */
    public ShortcutInfo makeShortcut() {
        ShortcutInfo shortcutInfo = new ShortcutInfo();
        shortcutInfo.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        shortcutInfo.mIntent = this.mIntent == null ? null : new Intent(this.mIntent);
        shortcutInfo.mTitle = this.mTitle;
        shortcutInfo.setIconDrawable(this.mIconDrawable);
        shortcutInfo.user = this.user;
        return shortcutInfo;
    }

    /** A system app cannot be uninstalled. */
    @Override
    public boolean canBeDeleted(Context context) {
        return (this.mApplicationFlags & ApplicationInfo.FLAG_SYSTEM) == 0 && super.canBeDeleted(context);
    }

    public ComponentKey toComponentKey() {
        return new ComponentKey(getComponentName(), getUser());
    }

    public int getAppLaunchCount() {
        return this.mAppLaunchCount;
    }

    public long getLastTimeUsed() {
        return this.mLastTimeUsed;
    }

    /** How often and when last the user started the app, from the system's usage stats. */
    public void setUsage(int appLaunchCount, long lastTimeUsed) {
        this.mAppLaunchCount = appLaunchCount;
        this.mLastTimeUsed = lastTimeUsed;
    }

    public boolean isHideApp() {
        return this.mIsHideApp;
    }

    public void setIsHideApp(boolean isHideApp) {
        this.mIsHideApp = isHideApp;
    }

    @Override
    public void getIconAsync(Context context, IconCache iconCache, Drawable fallback, java.util.function.Consumer<Drawable> consumer) {
        consumer.accept(getIconDrawable(context, iconCache, fallback));
    }

    /** Whether a click on the icon was fully handled here; false lets the launcher start the app. */
    @Override
    public boolean handleClick(Launcher launcher, View v) {
        return false;
    }

    public String getTitleStr(Context context) {
        return mTitle == null ? "" : mTitle.toString();
    }

    public boolean isNewInstalled() {
        return isNewInstalled;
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
