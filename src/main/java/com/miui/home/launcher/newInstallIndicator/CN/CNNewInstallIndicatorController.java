/*
 * Sets up the launcher's new-install indicator, a single shared instance reached through
 * getController(). init() fixes the indicator color and stops folders from showing the indicator.
 * getNewInstalledShortcutInfos() returns the shortcuts that sit in folders titled with either the
 * recommend or the hot folder title resource name.
 */
package com.miui.home.launcher.newInstallIndicator.CN;

import android.database.sqlite.SQLiteDatabase;

import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.newInstallIndicator.NewInstallIndicatorController;

import java.util.Collection;
import java.util.HashSet;

public class CNNewInstallIndicatorController extends NewInstallIndicatorController {

    /**
     * Holder class: INSTANCE is built when getController() first touches this class, and class
     * initialization runs only once.
     */
    private static class CNNewInstallIndicatorControllerInner {
        private static final CNNewInstallIndicatorController INSTANCE = new CNNewInstallIndicatorController();
    }

    private CNNewInstallIndicatorController() {
    }

    public static CNNewInstallIndicatorController getController() {
        return CNNewInstallIndicatorControllerInner.INSTANCE;
    }

    public void init(boolean isFromUpgrade) {
        setIndicatorColor(0xff35b4fe);
        setCanFolderShowIndicator(false);
    }

    @Override
    public HashSet<ShortcutInfo> getNewInstalledShortcutInfos(Collection<FolderInfo> collection, HashSet<ShortcutInfo> hashSet) {
        // Matching is by title resource name, so only folders whose title is one of these exact
        // strings count; the set removes any duplicate names.
        HashSet folderTitles = new HashSet();
        folderTitles.add("com.miui.home:string/default_folder_title_recommend");
        folderTitles.add("com.miui.home:string/default_folder_title_hot");
        return getShortcutInfosInFolders(collection, folderTitles);
    }

    public void updateRomPreintallAppsPositionInDB(SQLiteDatabase sQLiteDatabase) {
    }
}
