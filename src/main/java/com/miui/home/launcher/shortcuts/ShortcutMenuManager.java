package com.miui.home.launcher.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.common.Utilities;

/**
 * The long-press menu of items.
 */
public class ShortcutMenuManager {
    private static final ShortcutMenuManager sInstance = new ShortcutMenuManager();

    public static ShortcutMenuManager getInstance() {
        return sInstance;
    }

    /** App shortcuts (the menu's dynamic entries) need Android 7.1; the menu needs Android 9. */
    public static boolean isAndroidVersionSupportShortcutMenu() {
        return Utilities.ATLEAST_P;
    }

    /**
     * Opens the system's details page of the item's app, for the item's user, growing from the
     * menu entry; the menu closes.
     */
    public void startAppDetailsActivity(ShortcutMenuItem item, View view) {
        Context context = view.getContext();
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        if (item.getUserHandle() == null || item.getUserHandle().equals(Process.myUserHandle())) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", item.getPackage(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setSourceBounds(bounds);
            context.startActivity(intent);
        } else {
            context.getSystemService(LauncherApps.class).startAppDetailsActivity(item.getComponentName(), item.getUserHandle(), bounds, null);
        }
        Launcher launcher = Application.getLauncher();
        if (launcher != null) {
            launcher.hideShortcutMenuWithoutAnim();
        }
    }
}
