package com.miui.home.launcher.allapps;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.LauncherCategory;
import com.miui.home.launcher.LauncherHideApp;
import com.miui.home.launcher.allapps.category.CategoryInfo;
import com.miui.home.library.compat.LauncherAppsCompat;
import com.miui.home.library.compat.UserManagerCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The apps the drawer shows: every launchable activity the package manager knows (and those of
 * the user's work profile), with its icon from the icon cache, how often
 * and when last the user started it (the system's usage stats of the last month), less the apps
 * the user hid. Listeners hear each reload.
 */
public class AllAppsStore {
    /** Update types: the app list changed, or the categories changed. */
    public static final int UPDATE_APPS = 1;
    public static final int UPDATE_CATEGORIES = 2;
    private static final long USAGE_PERIOD = 30L * 24 * 60 * 60 * 1000;
    private final Context mContext;
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    private final List<OnUpdateListener> mUpdateListeners = new ArrayList<>();

    public interface OnUpdateListener {
        void onAppsUpdated(int type, List<AppInfo> updatedApps);
    }

    public AllAppsStore(Context context) {
        mContext = context;
    }

    /** Reads the launchable activities again and tells the listeners. */
    public void reload() {
        PackageManager pm = mContext.getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Map<String, UsageStats> usage = queryUsage();
        long userSerial = UserManagerCompat.getInstance(mContext).getSerialNumberForUser(Process.myUserHandle());
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(launcherIntent, 0)) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (mContext.getPackageName().equals(activityInfo.packageName)) {
                continue;
            }
            AppInfo appInfo = new AppInfo(mContext, resolveInfo, Process.myUserHandle());
            appInfo.getIconDrawable(mContext, Application.getLauncherApplication(mContext).getIconCache(), null);
            UsageStats stats = usage.get(activityInfo.packageName);
            if (stats != null) {
                appInfo.setUsage(stats.mAppLaunchCount, stats.getLastTimeUsed());
            }
            appInfo.setIsHideApp(LauncherHideApp.isHideApp(mContext.getContentResolver(), activityInfo.packageName, activityInfo.name, userSerial));
            apps.add(appInfo);
        }
        addOtherProfileApps(apps, usage);
        mApps.clear();
        mApps.addAll(apps);
        for (OnUpdateListener listener : new ArrayList<>(mUpdateListeners)) {
            listener.onAppsUpdated(UPDATE_APPS, getApps());
        }
    }

    /** The launchable activities of the user's other profiles (a work profile), from LauncherApps. */
    private void addOtherProfileApps(ArrayList<AppInfo> apps, Map<String, UsageStats> usage) {
        UserManager userManager = (UserManager) mContext.getSystemService(Context.USER_SERVICE);
        for (UserHandle user : userManager.getUserProfiles()) {
            if (Process.myUserHandle().equals(user)) {
                continue;
            }
            long serial = UserManagerCompat.getInstance(mContext).getSerialNumberForUser(user);
            for (LauncherActivityInfo info : LauncherAppsCompat.getInstance(mContext).getActivityList(null, user)) {
                ComponentName component = info.getComponentName();
                AppInfo appInfo = new AppInfo(mContext, info, user);
                appInfo.getIconDrawable(mContext, Application.getLauncherApplication(mContext).getIconCache(), null);
                UsageStats stats = usage.get(component.getPackageName());
                if (stats != null) {
                    appInfo.setUsage(stats.mAppLaunchCount, stats.getLastTimeUsed());
                }
                appInfo.setIsHideApp(LauncherHideApp.isHideApp(mContext.getContentResolver(), component.getPackageName(), component.getClassName(), serial));
                apps.add(appInfo);
            }
        }
    }

    private Map<String, UsageStats> queryUsage() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        return usageStatsManager.queryAndAggregateUsageStats(now - USAGE_PERIOD, now);
    }

    /**
     * An app installed while the drawer shows: it joins the list (once) with its icon from the icon
     * cache, and the listeners hear of it.
     */
    public void addApp(AppInfo app) {
        for (AppInfo known : mApps) {
            if (known.toComponentKey().equals(app.toComponentKey())) {
                return;
            }
        }
        app.getIconDrawable(mContext, Application.getLauncherApplication(mContext).getIconCache(), null);
        mApps.add(app);
        for (OnUpdateListener listener : new ArrayList<>(mUpdateListeners)) {
            listener.onAppsUpdated(UPDATE_APPS, getApps());
        }
    }

    /** The apps that are not hidden. */
    public List<AppInfo> getApps() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (AppInfo app : mApps) {
            if (!app.isHideApp()) {
                apps.add(app);
            }
        }
        return apps;
    }

    /** The apps the user put in the category (CategoryProvider's favorites). */
    public List<AppInfo> getApps(int categoryId) {
        Set<String> keys = new HashSet<>();
        try (Cursor cursor = mContext.getContentResolver().query(Uri.parse("content://" + LauncherCategory.AUTHORITY + "/favorites"),
                new String[]{"componentKey"}, "categoryId = ?", new String[]{String.valueOf(categoryId)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        }
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (AppInfo app : getApps()) {
            if (keys.contains(app.toComponentKey().toString())) {
                apps.add(app);
            }
        }
        return apps;
    }

    /** True when some shown app belongs to another profile than this user's (a work profile). */
    public boolean hasWorkApps() {
        for (AppInfo app : getApps()) {
            if (!android.os.Process.myUserHandle().equals(app.getUser())) {
                return true;
            }
        }
        return false;
    }

    /** The user's categories that hold at least one shown app, each with its order as priority. */
    public ArrayList<CategoryInfo> getAppCategories() {
        ArrayList<CategoryInfo> categories = new ArrayList<>();
        try (Cursor cursor = mContext.getContentResolver().query(Uri.parse("content://" + LauncherCategory.AUTHORITY + "/category"),
                new String[]{"categoryId", "categoryName", "categoryOrder"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (!getApps(cursor.getInt(0)).isEmpty()) {
                    categories.add(new CategoryInfo(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
                }
            }
        }
        return categories;
    }

    /** Tells the listeners that categories or their apps changed. */
    public void notifyCategoriesChanged() {
        for (OnUpdateListener listener : new ArrayList<>(mUpdateListeners)) {
            listener.onAppsUpdated(UPDATE_CATEGORIES, getApps());
        }
    }

    public void addUpdateListener(OnUpdateListener listener) {
        mUpdateListeners.add(listener);
    }

    public void removeUpdateListener(OnUpdateListener listener) {
        mUpdateListeners.remove(listener);
    }
}
