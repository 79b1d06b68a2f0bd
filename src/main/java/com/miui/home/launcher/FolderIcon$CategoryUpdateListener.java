/*
 * Category-load callback that sets a folder's title to the loaded category name. It holds the
 * FolderInfo weakly, so it does not keep the folder alive and does nothing once the folder has
 * been collected.
 */
package com.miui.home.launcher;

import com.miui.home.launcher.common.AppCategoryManager;

import java.lang.ref.WeakReference;

class CategoryUpdateListener implements AppCategoryManager.OnCategoryLoadedListener {
    private final WeakReference<FolderInfo> mFolderInfoRef;

    CategoryUpdateListener(FolderInfo folderInfo) {
        this.mFolderInfoRef = new WeakReference<>(folderInfo);
    }

    @Override
    public void onAppCategoryNameLoaded(String str) {
        FolderInfo folderInfo = this.mFolderInfoRef.get();
        if (folderInfo != null) {
            folderInfo.setTitle(str, Application.getInstance());
        }
    }
}
