/*
 * Bridges launcher code to the platform's app-listing, app-launching and package-event APIs. It
 * uses the LauncherApps service from API 21 and falls back to PackageManager or shared preferences
 * below it. Activity queries return ComponentAndUser pairs, so each component stays tied to its
 * profile, and WrappedCallback turns platform LauncherApps events into LauncherAppsCallback calls.
 * getCurrentWallpaperInfo and updateCurrentWallpaperInfo read and write the same
 * currentWallpaperInfo value, either as a preference or as a provider column. moveFiles migrates
 * prefix-matched files between directories.
 */
package com.miui.launcher.utils;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.LauncherApps.Callback;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.FileUtils;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.launcher.common.ShortcutInfoCompat;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PortableUtils {
    public static final String ACTION_MANAGED_PROFILE_ADDED = "android.intent.action.MANAGED_PROFILE_ADDED";
    public static final String ACTION_MANAGED_PROFILE_REMOVED = "android.intent.action.MANAGED_PROFILE_REMOVED";
    /**
     * The wallpaper methods below use this same string as both the preference key and the provider
     * column name.
     */
    public static final String PREF_KEY_CURRENT_WALLPAPER_INFO = "currentWallpaperInfo";
    private static final String TAG = "Launcher_PortableUtils";

    /**
     * Value pair usable as a hash key. Two instances are equal only when both the component and
     * the user match, and hashCode XORs the two hashes so equal pairs hash alike.
     */
    public static class ComponentAndUser {
        public final ComponentName componentName;
        public final UserHandle user;

        public ComponentAndUser(ComponentName componentName, UserHandle userHandle) {
            this.componentName = componentName;
            this.user = userHandle;
        }

        public boolean equals(Object obj) {
            ComponentAndUser componentAndUser = (ComponentAndUser) obj;
            if (!this.componentName.equals(componentAndUser.componentName) || !this.user.equals(componentAndUser.user)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.componentName.hashCode() ^ this.user.hashCode();
        }
    }

    /**
     * Adapts the platform LauncherApps.Callback to LauncherAppsCallback, forwarding each event
     * with the same arguments.
     */
    public static class WrappedCallback extends Callback {
        protected LauncherAppsCallback mCallback;

        public WrappedCallback(LauncherAppsCallback callback) {
            this.mCallback = callback;
        }

        public void onPackageRemoved(String packageName, UserHandle user) {
            this.mCallback.onPackageRemoved(packageName, user);
        }

        public void onPackageAdded(String packageName, UserHandle user) {
            this.mCallback.onPackageAdded(packageName, user);
        }

        public void onPackageChanged(String packageName, UserHandle user) {
            this.mCallback.onPackageChanged(packageName, user);
        }

        public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            this.mCallback.onPackagesAvailable(packageNames, user, replacing);
        }

        public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            this.mCallback.onPackagesUnavailable(packageNames, user, replacing);
        }

        /**
         * Each platform ShortcutInfo is wrapped in a ShortcutInfoCompat, in a list presized to the
         * input size, before it is forwarded.
         */
        public void onShortcutsChanged(String packageName, List<ShortcutInfo> list, UserHandle user) {
            List<ShortcutInfoCompat> shortcuts = new ArrayList<>(list.size());
            for (ShortcutInfo shortcutInfo : list) {
                shortcuts.add(new ShortcutInfoCompat(shortcutInfo));
            }
            this.mCallback.onShortcutsChanged(packageName, shortcuts, user);
        }

        /**
         * Suspend and unsuspend events are received but not forwarded to mCallback.
         */
        public void onPackagesSuspended(String[] packageNames, UserHandle user) {
        }

        public void onPackagesUnsuspended(String[] packageNames, UserHandle user) {
        }
    }

    /**
     * Appends one pair per activity, taking both the component and the user from the
     * LauncherActivityInfo itself.
     */
    private static void addToComponentAndUserList(List<ComponentAndUser> outList, List<LauncherActivityInfo> list) {
        for (LauncherActivityInfo component : list) {
            outList.add(new ComponentAndUser(component.getComponentName(), component.getUser()));
        }
    }

    /**
     * Below API 21 the value comes from preferences, with "" when the key is unset. From API 21 it
     * is the first column of the first row of the provider at uri, or null if the query yields no
     * cursor or throws any Exception.
     */
    public static String getCurrentWallpaperInfo(Context context, String uri) {
        if (VERSION.SDK_INT < 21) {
            return PreferenceUtils.getString(context, "currentWallpaperInfo", "");
        }
        Cursor cursor = null;
        try {
            // The query goes through a package context for this same package, created as
            // UserHandle.OWNER with flags 2, so every profile reads the owner's provider.
            cursor = context.createPackageContextAsUser(context.getPackageName(), 2, UserHandle.OWNER).getContentResolver().query(Uri.parse(uri), new String[]{"currentWallpaperInfo"}, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String string = cursor.getString(0);
                if (cursor != null) {
                    cursor.close();
                }
                return string;
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
            throw t;
        }
    }

    /**
     * Without LauncherApps, the result holds every MAIN/LAUNCHER activity that the package manager
     * resolves, and each one is tagged with the given user or with the calling process's user.
     */
    public static List<ComponentAndUser> launcherApps_getActivityList(Context context, String packageName, UserHandle userHandle) {
        if (VERSION.SDK_INT < 21) {
            if (userHandle == null) {
                userHandle = Process.myUserHandle();
            }
            List<ComponentAndUser> arrayList = new ArrayList<>();
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
                arrayList.add(new ComponentAndUser(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name), userHandle));
            }
            return arrayList;
        }
        LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
        List<ComponentAndUser> activities = new ArrayList<>();
        // A null user means every profile from UserManager is queried in order, and their
        // activities are concatenated into one list.
        if (userHandle != null) {
            addToComponentAndUserList(activities, launcherApps.getActivityList(packageName, userHandle));
        } else {
            List userProfiles = ((UserManager) context.getSystemService("user")).getUserProfiles();
            for (int i = 0; i < userProfiles.size(); i++) {
                addToComponentAndUserList(activities, launcherApps.getActivityList(packageName, (UserHandle) userProfiles.get(i)));
            }
        }
        return activities;
    }

    // Returns the number of moved files, or -1 once any file failed to move.
    public static int moveFiles(File fromDir, final File toDir, final String prefix) {
        // Each matching file is copied, given the source's permissions, and then deleted. Once a
        // file fails, result becomes -1 and the guarded increment keeps it there. For three files
        // where the second fails, result goes 1, -1, -1. A missing fromDir lists as empty and
        // returns 0.
        int result = 0;
        for (File file : FileUtils.listFilesOrEmpty(fromDir, new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith(prefix);
            }
        })) {
            File toFile = new File(toDir, file.getName());
            try {
                FileUtils.copyFileOrThrow(file, toFile);
                FileUtils.copyPermissions(file, toFile);
                // A failed delete leaves the copy already in toDir and is treated like a copy
                // failure.
                if (!file.delete()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Failed to clean up ");
                    sb.append(file);
                    throw new IOException(sb.toString());
                }
                if (result != -1) {
                    result++;
                }
            } catch (IOException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Failed to migrate ");
                sb.append(file);
                sb.append(": ");
                sb.append(e);
                Log.w(TAG, sb.toString());
                result = -1;
            }
        }
        return result;
    }

    /**
     * Passes the userId straight to the package manager with no version check.
     */
    public static List<ResolveInfo> queryIntentActivitiesAsUser(Context context, Intent intent, int flag, int userId) {
        return context.getPackageManager().queryIntentActivitiesAsUser(intent, flag, userId);
    }

    public static void registerLauncherAppsCallback(Context context, LauncherAppsCallback callback) {
        // Below API 21 nothing is registered, so callback never receives events. Each call
        // registers a new wrapper.
        if (VERSION.SDK_INT >= 21) {
            ((LauncherApps) context.getSystemService("launcherapps")).registerCallback(new WrappedCallback(callback));
        }
    }

    /**
     * Below API 21 the query runs for userId. From API 21 userId is not used and the query runs
     * for the calling user.
     */
    public static List<ResolveInfo> resolveActivityAsUser(Context context, Intent intent, int flag, int userId) {
        if (VERSION.SDK_INT < 21) {
            return context.getPackageManager().queryIntentActivitiesAsUser(intent, flag, userId);
        }
        return context.getPackageManager().queryIntentActivities(intent, flag);
    }

    public static void startMainActivity(Context context, ComponentName component, UserHandle user, Rect sourceBounds, Bundle opts) {
        // Below API 21 this returns without launching anything.
        if (VERSION.SDK_INT >= 21) {
            ((LauncherApps) context.getSystemService("launcherapps")).startMainActivity(component, user, sourceBounds, opts);
        }
    }

    /**
     * Writes the value that getCurrentWallpaperInfo reads: a preference below API 21, otherwise an
     * update of the currentWallpaperInfo column at uriString made through the owner-user package
     * context. Any Exception is printed and swallowed, so callers get no failure signal.
     */
    public static void updateCurrentWallpaperInfo(Context context, String wallpaperInfo, String uriString) {
        if (VERSION.SDK_INT < 21) {
            PreferenceUtils.putString(context, "currentWallpaperInfo", wallpaperInfo);
            return;
        }
        try {
            ContentResolver cr = context.createPackageContextAsUser(context.getPackageName(), 2, UserHandle.OWNER).getContentResolver();
            ContentValues values = new ContentValues();
            values.put("currentWallpaperInfo", wallpaperInfo);
            cr.update(Uri.parse(uriString), values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
