package com.miui.home.launcher;

import android.content.Context;
import android.net.Uri;

/**
 * Names of the launcher database: its provider authority, its tables and the values its columns
 * take.
 */
public class LauncherSettings {
    public static final String AUTHORITY = "com.miui.home.launcher.settings";

    /** The file that keeps the install state of apps being downloaded for the home screen. */
    public static String getDownloadInstallInfoPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/download_install_info";
    }

    public static final class Favorites {
        public static final String TABLE_NAME = "favorites";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
        public static final int CONTAINER_DESKTOP = -100;
        public static final int CONTAINER_HOTSEAT = -101;
        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_SHORTCUT = 1;
        public static final int ITEM_TYPE_USER_FOLDER = 2;
        public static final int ITEM_TYPE_APPWIDGET = 4;
        public static final int ITEM_TYPE_DEEP_SHORTCUT = 14;
        public static final int ITEM_TYPE_MAML = 19;

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }
    }

    public static final class Screens {
        public static final String TABLE_NAME = "screens";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }
}
