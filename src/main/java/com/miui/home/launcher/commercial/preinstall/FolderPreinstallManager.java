package com.miui.home.launcher.commercial.preinstall;

import android.content.Intent;
import android.net.Uri;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.RemoteShortcutInfo;
import com.miui.home.launcher.commercial.preinstall.cn.CNFolderPreinstallManager;

import miuix.os.Build;

/**
 * Apps offered for install in folders. No ad service runs beside the launcher here, so no
 * offers come; a click on an offered app opens its store page.
 */
public class FolderPreinstallManager {
    // Domestic builds show the store's preinstall offers in recommend and hot folders.
    private static final FolderPreinstallManager sManager = Build.IS_MMETMA_LAUNCHER
            ? new FolderPreinstallManager() : new CNFolderPreinstallManager();

    public static FolderPreinstallManager getManager() {
        return sManager;
    }

    public void handleClick(RemoteShortcutInfo info) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + info.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Application.getInstance().startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.util.Log.w("FolderPreinstallManager", "no store for " + info.getPackageName());
        }
    }

    /** An offered app was installed. */
    public void onAppAdded(String pkg) {
    }

    /** The user deleted an offered app from the folder. */
    public void onPreinstallItemDeleted(String pkg) {
    }

    public void onFolderDeleted() {
    }

    public void onLauncherDestroy() {
    }
}
