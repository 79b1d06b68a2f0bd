/*
 * Visibility worker for CellLayout items being resumed: widgets get onVisible, shortcut and folder
 * icons get onResume, and drawables go through MamlCompat. The page argument is ignored in each
 * overload.
 */
package com.miui.home.launcher;

import android.graphics.drawable.Drawable;

import com.miui.home.launcher.graphics.drawable.MamlCompat;
import com.miui.home.launcher.maml.MaMlWidgetView;

class ResumeItemVisibilityWorker implements CellLayout.ItemVisibilityWorker {
    ResumeItemVisibilityWorker() {
    }

    public void process(MaMlWidgetView view) {
        view.onVisible();
    }

    public void process(Drawable drawable, int page) {
        MamlCompat.onResume(drawable);
    }

    public void process(ShortcutIcon shortcutIcon, int page) {
        shortcutIcon.onResume();
    }

    public void process(FolderIcon folderIcon, int page) {
        folderIcon.onResume();
    }

    public void process(LauncherWidgetView launcherWidgetView) {
        launcherWidgetView.onVisible();
    }
}
