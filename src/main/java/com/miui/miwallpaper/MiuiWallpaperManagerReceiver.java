/*
 * Broadcast receiver bound to one MiuiWallpaperManager. onReceive goes through a tracing wrapper
 * that calls handleReceive, which acts only on package-added broadcasts naming
 * com.miui.miwallpaper: it logs, then notifies the manager through the static onPackageUpdated.
 */
package com.miui.miwallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class MiuiWallpaperManagerReceiver extends BroadcastReceiver {
    final MiuiWallpaperManager outer;

    MiuiWallpaperManagerReceiver(MiuiWallpaperManager manager) {
        this.outer = manager;
    }

    final void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Uri uri = intent.getData();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) && uri != null) {
            // For a package: data URI the scheme-specific part is the bare package name; a
            // broadcast without data is skipped above.
            String packageName = uri.getSchemeSpecificPart();
            if ("com.miui.miwallpaper".equals(packageName)) {
                Log.i("MiuiWallpaperManager", "package update: action = " + action + " packageName = " + packageName);
                MiuiWallpaperManager.onPackageUpdated(this.outer);
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        MiuiWallpaperManagerReceiverLancet.traceOnReceive(this, context, intent);
    }
}
