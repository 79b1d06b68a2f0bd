/*
 * Keeps the state of the new-install indicator: a colour and a folder flag that subclasses set
 * through protected setters and callers read. The folder flag starts true, and the colour stays 0
 * until it is set. getController hands the work to the CN controller's getController. Subclasses
 * decide which shortcuts count as new, and getShortcutInfosInFolders helps them by gathering the
 * contents of folders whose label text matches a title.
 */
package com.miui.home.launcher.newInstallIndicator;

import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.newInstallIndicator.CN.CNNewInstallIndicatorController;

import java.util.Collection;
import java.util.HashSet;

/**
 * The dot that marks newly installed apps: its colour, whether folders show it, and which
 * shortcuts count as new.
 */
public abstract class NewInstallIndicatorController {
    private int mIndicatorColor;
    private boolean mCanFolderShowIndicator = true;

    public static NewInstallIndicatorController getController() {
        return CNNewInstallIndicatorController.getController();
    }

    public abstract HashSet<ShortcutInfo> getNewInstalledShortcutInfos(Collection<FolderInfo> collection, HashSet<ShortcutInfo> hashSet);

    protected void setIndicatorColor(int color) {
        mIndicatorColor = color;
    }

    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    protected void setCanFolderShowIndicator(boolean canShow) {
        mCanFolderShowIndicator = canShow;
    }

    public boolean canFolderShowIndicator() {
        return mCanFolderShowIndicator;
    }

    /** The shortcuts of the folders whose label is one of the titles. */
    protected HashSet<ShortcutInfo> getShortcutInfosInFolders(Collection<FolderInfo> folders, HashSet<String> titles) {
        HashSet<ShortcutInfo> result = new HashSet<>();
        for (FolderInfo folder : folders) {
            // Folders with a null label are skipped. The match is exact on the label's text, so a
            // folder labelled "Games" matches the title "Games" but not "games".
            if (folder.mLabel != null && titles.contains(folder.mLabel.toString())) {
                for (ShortcutInfo info : folder.getContents()) {
                    addShortcutInfoToSet(result, info);
                }
            }
        }
        return result;
    }

    /**
     * HashSet keeps one entry per equal ShortcutInfo, so a shortcut found twice is added only
     * once.
     */
    public static void addShortcutInfoToSet(HashSet<ShortcutInfo> set, ShortcutInfo info) {
        set.add(info);
    }
}
