/*
 * Base for launcher modes: a subclass supplies the mode name and whether assistant and feed are
 * supported, while the defaults here route most settings to LauncherUtils, preferences and system
 * settings. The mode name drives storage: database files live in a directory named after it,
 * backups get a dot plus the name appended, and restore accepts only files whose extension equals
 * the name. backupDatabaseFile and restoreDatabaseFile pair up through that suffix, the first
 * appending it and the second cutting it off to recover the file name. Shortcut duplicate rules
 * for workspace and folders are defined here as overridable defaults.
 */
package com.miui.home.launcher.allapps;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mi.globallauncher.util.BranchSwitchController;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.ApplicationConfig;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.cloudbackup.BackupRestoreHomeService;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.compat.LauncherCellCount;
import com.miui.home.launcher.compat.LauncherCellCountCompat;
import com.miui.home.launcher.shortcuts.ShortcutMenuManager;
import com.miui.home.launcher.util.ComponentKey;
import com.miui.home.settings.LauncherGestureController;
import com.miui.launcher.utils.LauncherUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import miuix.core.util.FileUtils;

public abstract class LauncherMode {
    /**
     * Chosen once when the class loads: a PocoDatabasePath when Utilities.isPocoLauncher() is
     * true, otherwise a MiuiDatabasePath.
     */
    protected static final LauncherModeDatabasePath modeDatabasePath;

    public abstract String getModeName();

    public abstract boolean supportAssistant();

    public abstract boolean supportFeed();

    static {
        LauncherModeDatabasePath launcherModeDatabasePath;
        if (Utilities.isPocoLauncher()) {
            launcherModeDatabasePath = new PocoDatabasePath();
        } else {
            launcherModeDatabasePath = new MiuiDatabasePath();
        }
        modeDatabasePath = launcherModeDatabasePath;
    }

    public boolean isAutoFillEmptyEnable() {
        return LauncherUtils.enableAutoFillEmpty();
    }

    public void refreshAutoFillEmpty(Context context) {
        LauncherUtils.refreshAutoFillEmpty(context);
    }

    public void refreshScreenNoWordModel(Context context) {
        LauncherUtils.refreshNoWord(context);
    }

    public boolean isNoWordModel() {
        return LauncherUtils.isNoWordModel();
    }

    public void refreshScreenOnlyWidgetNoWordModel(Context context) {
        LauncherUtils.refreshOnlyWidgetNoWord(context);
    }

    public boolean isOnlyWidgetNoWordModel() {
        return LauncherUtils.isOnlyWidgetNoWordModel();
    }

    public void refreshScreenCellsLocked(Context context) {
        LauncherUtils.refreshScreenCellsLocked(context);
    }

    public boolean isScreenCellsLocked() {
        return LauncherUtils.isScreenCellsLocked();
    }

    public void refreshDoubleTapLock(Context context) {
        LauncherUtils.refreshDoubleTapLock(context);
    }

    public boolean isDoubleTapToLock(Context context) {
        return LauncherUtils.isDoubleTapToLock(context);
    }

    public LauncherCellCount getLauncherCellCountInstance() {
        return LauncherCellCountCompat.getInstance();
    }

    public boolean isIconPositionFixed(View view) {
        return false;
    }

    public boolean isHomeSupportIconSearchBar(Context context) {
        return context.getResources().getBoolean(2131034134);
    }

    public boolean isHomeSupportSearchBar(Context context) {
        // Needs the icon search bar resource flag and also false from isInFoldLargeScreen, so a
        // fold device in its large-screen state gets false here.
        return isHomeSupportIconSearchBar(context) && !Application.getInstance().isInFoldLargeScreen();
    }

    public String getDefaultWorkspaceNamePrefix() {
        return getModeName() + "_";
    }

    public float getIconSizeScale() {
        return PreferenceUtils.getInstance().getIconSizeScaleFromSP();
    }

    public float getShortcutTitleScale() {
        return 1.0f;
    }

    public boolean canLoadShortcutInfo(HashMap<ComponentKey, Long> map, ShortcutInfo shortcutInfo, boolean z) {
        // Rejects a shortcut whose component name and user together already form a key in the map.
        return !map.containsKey(new ComponentKey(shortcutInfo.getComponentName(), shortcutInfo.getUser()));
    }

    public boolean canAddToWorkspace(Collection<ShortcutInfo> result, ShortcutInfo info) {
        for (ShortcutInfo si : result) {
            // A candidate counts as a duplicate only when package, item type, icon type and user
            // all match, with two null users also matching; it then further needs either both
            // intents null or intents equal under Intent.filterEquals, which ignores extras. If
            // just one side has an intent, the loop moves on and the shortcut may still be added.
            if (TextUtils.equals(si.getPackageName(), info.getPackageName()) && info.itemType == si.itemType && info.mIconType == si.mIconType && ((info.getUser() != null && si.getUser() != null && info.getUser().equals(si.getUser())) || (info.getUser() == null && si.getUser() == null))) {
                if (si.mIntent == null && info.mIntent == null) {
                    Log.d("Launcher.LauncherMode", "step1: found the same shortcut, not add again");
                    return false;
                } else if (si.mIntent != null && info.mIntent != null && si.mIntent.filterEquals(info.mIntent)) {
                    Log.d("Launcher.LauncherMode", "step2: found the same shortcut, not add again");
                    return false;
                }
            }
        }
        return true;
    }

    public boolean canAddToFolder(Collection<ShortcutInfo> result, ShortcutInfo info) {
        // Relies on ShortcutInfo.equals through Collection.contains.
        return !result.contains(info);
    }

    public String getSlideUpGesture(Context context) {
        return LauncherGestureController.getSystemString(context, "launcher_slideup_gesture", getDefaultSlideUpGesture());
    }

    private String getDefaultSlideUpGesture() {
        // Fallback passed to getSystemString: global_search when feed is unsupported or the device
        // folds, otherwise content_center.
        return (!ApplicationConfig.isFeedSupport() || DeviceConfig.isFoldDevice()) ? "global_search" : "content_center";
    }

    public String getPullDownGesture(Context context) {
        return LauncherGestureController.getSystemString(context, "launcher_pulldown_gesture", getDefaultPullDownGesture());
    }

    private String getDefaultPullDownGesture() {
        return "notification_bar";
    }

    public boolean isPersonalAssistantOn(Context context) {
        // A running launcher's own assistant state takes priority; only without one is the
        // open_personal_assistant setting read, defaulting to true.
        if (Application.getLauncher() != null) {
            return Application.getLauncher().isAssistantOpen();
        }
        return LauncherUtils.getBooleanValueFromMiuiSettings(context, "open_personal_assistant", true);
    }

    public long getCurrentDefaultScreenId() {
        return DeviceConfig.getCurrentDefaultScreenIdFromPreference();
    }

    /**
     * For a mode named m this gives .m, appended to the database file name at backup and searched
     * for at restore to cut it off again.
     */
    public String getBackupFileSuffix() {
        StringBuilder sb = new StringBuilder();
        sb.append(".");
        sb.append(getModeName());
        return sb.toString();
    }

    /**
     * Compared against the file extension at restore, so unlike getBackupFileSuffix it has no
     * leading dot.
     */
    protected String getRestoreFileSuffix() {
        return getModeName();
    }

    public String getCloudBackUpOrReplacementPreKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(getModeName());
        sb.append("_is_cloud_backup_or_replacement");
        return sb.toString();
    }

    public Bundle backupDatabaseFile(Context context) {
        try {
            // Returns null when the database file does not exist or when any step throws. For mode
            // m, a database file launcher.db is offered as launcher.db.m.
            File dbFile = getLauncherDatabasePath(context, DeviceConfig.getDatabaseName());
            if (!dbFile.exists()) {
                return null;
            }
            Os.chmod(dbFile.getCanonicalPath(), 502);
            StringBuilder sb = new StringBuilder();
            sb.append(FileUtils.getFileName(dbFile.getAbsolutePath()));
            sb.append(getBackupFileSuffix());
            return BackupRestoreHomeService.createFileInfoBundle(dbFile, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void restoreDatabaseFile(Context context, List<Uri> backupFileList) {
        File dbDir = getLauncherDatabaseDir(context);
        // The directory is created if missing; if that fails nothing is deleted or copied and only
        // an error is logged.
        if (dbDir.exists() || dbDir.mkdirs()) {
            // Existing files in the mode's database directory are removed first, so afterwards it
            // holds only the backups that copied successfully.
            BackupRestoreHomeService.deleteContents(dbDir);
            Predicate<Uri> fileFilter = getRestoreFileFilter();
            for (Uri backupFile : backupFileList) {
                if (fileFilter.test(backupFile)) {
                    try {
                        String backupFileName = backupFile.getLastPathSegment();
                        // Example for mode m: launcher.db.m gives index 11 and is restored as
                        // launcher.db. If the suffix is absent (-1) or at position 0, the whole
                        // name is kept.
                        int index = backupFileName.indexOf(getBackupFileSuffix());
                        if (index <= 0) {
                            index = backupFileName.length();
                        }
                        BackupRestoreHomeService.copyFile(context, backupFile, new File(dbDir, backupFileName.substring(0, index)));
                        StringBuilder sb = new StringBuilder();
                        sb.append("restore file:");
                        sb.append(backupFile);
                        Log.d("Launcher.Backup", sb.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }
        Log.e("Launcher.LauncherMode", "failed to create database folder");
    }

    private Predicate<Uri> getRestoreFileFilter() {
        // Case-insensitive, so a backup with extension M passes for mode m.
        return backupFile -> getRestoreFileSuffix().equalsIgnoreCase(FileUtils.getExtension(backupFile.getLastPathSegment()));
    }

    public File getLauncherDatabaseDir(Context context) {
        // A directory named after the mode inside the app's database location, e.g. databases/m
        // for mode m.
        return context.getDatabasePath(getModeName());
    }

    public File getLauncherDatabasePath(Context context, String name) {
        // Only in the India region is the directory created here; elsewhere the returned file's
        // parent may not exist yet.
        if (BranchSwitchController.isIndiaRegion() && !getLauncherDatabaseDir(context).exists()) {
            getLauncherDatabaseDir(context).mkdirs();
        }
        return new File(getLauncherDatabaseDir(context), name);
    }

    public String getTransformationType(Context context) {
        // Fold devices get 1 regardless of the stored preference; others read
        // pref_key_transformation_type, falling back to 1.
        if (DeviceConfig.isFoldDevice()) {
            return String.valueOf(1);
        }
        return PreferenceUtils.getString(context, "pref_key_transformation_type", String.valueOf(1));
    }

    public boolean canShowShortcutMenu(DragObject dragObject) {
        // A null drag object gives false; otherwise the object must allow the menu and the Android
        // version must support shortcut menus.
        return dragObject != null && dragObject.canShowShortcutMenu() && ShortcutMenuManager.isAndroidVersionSupportShortcutMenu();
    }
}
