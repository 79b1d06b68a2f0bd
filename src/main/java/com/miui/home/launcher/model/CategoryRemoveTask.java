/*
 * Checks the given app list and, only when it is empty, removes rows through the launcher's
 * content resolver. The favorites rows are removed first, then the category row, both matched on
 * the same categoryId argument.
 */
package com.miui.home.launcher.model;

import android.content.ContentResolver;
import android.net.Uri;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.LauncherCategory;

import java.util.List;

/**
 * Deletes a category that no longer shows any app, with the apps it still lists.
 */
public class CategoryRemoveTask implements Runnable {
    private static final Uri CATEGORY_URI = Uri.parse("content://" + LauncherCategory.AUTHORITY + "/category");
    private static final Uri FAVORITES_URI = Uri.parse("content://" + LauncherCategory.AUTHORITY + "/favorites");
    private final int mCategoryId;
    private final List<AppInfo> mApps;

    public CategoryRemoveTask(int categoryId, List<AppInfo> apps) {
        mCategoryId = categoryId;
        mApps = apps;
    }

    @Override
    public void run() {
        // A category that still lists apps is left alone. The list is kept as passed, so this
        // check sees its contents when the task runs, not when it was built.
        if (!mApps.isEmpty()) {
            return;
        }
        ContentResolver resolver = Application.getInstance().getContentResolver();
        String[] args = {String.valueOf(mCategoryId)};
        resolver.delete(FAVORITES_URI, "categoryId = ?", args);
        resolver.delete(CATEGORY_URI, "categoryId = ?", args);
    }
}
