package com.miui.home.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.List;

/**
 * The app categories kept by CategoryProvider: its authority and tables.
 */
public class LauncherCategory {
    public static final String AUTHORITY = "com.miui.home.launcher.category";

    /** Which packages belong to which category by default. */
    public static class Repository {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/repository");

        /**
         * Makes the packages the whole default list of the category; false when writing any of
         * them failed.
         */
        public static boolean updateRepository(ContentResolver resolver, List<String> packageNames, int category) {
            resolver.delete(CONTENT_URI, "categoryId = ?", new String[]{String.valueOf(category)});
            if (packageNames == null || packageNames.isEmpty()) {
                return true;
            }
            ContentValues[] rows = new ContentValues[packageNames.size()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new ContentValues();
                rows[i].put("packageName", packageNames.get(i));
                rows[i].put("categoryId", category);
            }
            return resolver.bulkInsert(CONTENT_URI, rows) == rows.length;
        }
    }
}
