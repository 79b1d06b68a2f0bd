package com.miui.home.launcher;

/** The message badges of apps and folders. */
public class ApplicationsMessage {
    /** Refreshes the badge of the folder's icon from what its apps show. */
    public static void updateFolderMessage(FolderInfo folderInfo) {
        new FolderMessageFunction(folderInfo).apply(null);
    }

    static Object _lambda$updateFolderMessage$2(FolderInfo folderInfo, Void v) {
        folderInfo.updateNewInstallNotification();
        FolderIcon icon = folderInfo.getBuddyIconView();
        if (icon != null) {
            icon.updateMessage();
        }
        return null;
    }
}
