package com.miui.launcher.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Settings of the home screen kept in the system settings (auto fill, no-word modes, locked
 * cells, double tap to lock), cached after each refresh, and facts about users and the display.
 */
public class LauncherUtils {
    private static volatile boolean sEnableAutoFillEmpty;
    private static volatile boolean sIsNoWordModel;
    private static volatile boolean sIsOnlyWidgetNoWordModel;
    private static volatile boolean sIsScreenCellsLocked;
    private static volatile boolean sIsDoubleTapToLock;

    /** The handle that addresses every user, for broadcasts meant for all of them. */
    public static UserHandle getAllUserHandle() {
        return UserHandle.ALL;
    }

    /** The user id of the handle (its identifier). */
    public static int getUserId(UserHandle userHandle) {
        return userHandle.getIdentifier();
    }

    /** Whether the backup service is backing up or restoring the package for that user right now. */
    public static boolean isAppBackupRunning(Context context, String packageName, UserHandle user) {
        return packageName != null && packageName.equals(miui.app.backup.BackupManager.getBackupManager(context).getRunningPackage(user == null ? 0 : user.getIdentifier()));
    }

    public static int getUserSystemId() {
        return 0;
    }

    /** The user id of the second space, or -10000 when there is none. */
    public static int getSecondSpaceId() {
        return SystemProperties.getInt("persist.sys.second_space_id", -10000);
    }

    /** The user id of the XSpace (the dual-app space). */
    private static final int XSPACE_USER_ID = 999;

    public static boolean isXSpaceUser(UserHandle user) {
        return user != null && user.getIdentifier() == XSPACE_USER_ID;
    }

    /** Whether the package is also installed in the XSpace. */
    public static boolean hasRelativeXSpaceApp(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfoAsUser(packageName, 0, XSPACE_USER_ID) != null;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks the package manager to uninstall the package's XSpace copy. */
    public static void deletePackageAsXspaceUser(Context context, String packageName, android.content.pm.IPackageDeleteObserver observer) {
        deletePackageAsUser(context, packageName, observer, XSPACE_USER_ID, 0);
    }

    /**
     * Asks the package manager to uninstall the package for the user; the observer hears the result.
     * For the launcher's own user this is the package manager's plain delete.
     */
    public static void deletePackageAsUser(Context context, String packageName, android.content.pm.IPackageDeleteObserver observer, int userId, int flags) {
        if (userId == android.os.Process.myUserHandle().getIdentifier()) {
            context.getPackageManager().deletePackage(packageName, observer, flags);
        } else {
            context.getPackageManager().deletePackageAsUser(packageName, observer, flags, userId);
        }
    }

    /** The shorter side of the display in pixels at its natural (unrotated) size. */
    public static int getNaturalWidth(Context context) {
        Point size = MiuiWindowManagerUtils.getInitialDisplaySize();
        if (size == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
            return Math.min(metrics.widthPixels, metrics.heightPixels);
        }
        return Math.min(size.x, size.y);
    }

    /**
     * The package that sent the intent, as the PendingIntent it carries in the "sender" extra
     * proves (the system fills in a PendingIntent's creator, so it can't be forged); null without
     * one.
     */
    public static String getSender(Intent intent) {
        PendingIntent sender = intent.getParcelableExtra("sender");
        return sender == null ? null : sender.getCreatorPackage();
    }

    public static boolean getBooleanValueFromMiuiSettings(Context context, String name, boolean defaultValue) {
        return Settings.System.getInt(context.getContentResolver(), name, defaultValue ? 1 : 0) != 0;
    }

    public static boolean enableAutoFillEmpty() {
        return sEnableAutoFillEmpty;
    }

    public static void refreshAutoFillEmpty(Context context) {
        sEnableAutoFillEmpty = getBooleanValueFromMiuiSettings(context, "miui_home_enable_auto_fill_empty_cells", false);
    }

    public static boolean isNoWordModel() {
        return sIsNoWordModel;
    }

    public static void refreshNoWord(Context context) {
        sIsNoWordModel = getBooleanValueFromMiuiSettings(context, "miui_home_no_word_model", false);
    }

    public static boolean isOnlyWidgetNoWordModel() {
        return sIsOnlyWidgetNoWordModel;
    }

    public static void refreshOnlyWidgetNoWord(Context context) {
        sIsOnlyWidgetNoWordModel = getBooleanValueFromMiuiSettings(context, "miui_home_only_widget_no_word_model", false);
    }

    public static boolean isScreenCellsLocked() {
        return sIsScreenCellsLocked;
    }

    public static void refreshScreenCellsLocked(Context context) {
        sIsScreenCellsLocked = getBooleanValueFromMiuiSettings(context, "miui_home_lock_screen_cells", false);
    }

    public static boolean isDoubleTapToLock(Context context) {
        return sIsDoubleTapToLock;
    }

    public static void refreshDoubleTapLock(Context context) {
        sIsDoubleTapToLock = getBooleanValueFromMiuiSettings(context, "miui_home_double_tap_to_lock", false);
    }
}
