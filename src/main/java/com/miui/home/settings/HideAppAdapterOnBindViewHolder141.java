/*
 * Writes the hide entry for the confirmed row. It reaches the row listener through
 * listener.getOuter(), then stores that app's package, class and user serial through the adapter's
 * content resolver.
 */
package com.miui.home.settings;

import com.miui.home.launcher.LauncherHideApp;

/**
 * Hides the app of the confirmed dialog (runs on the background thread).
 */
public class HideAppAdapterOnBindViewHolder141 implements Runnable {
    private final HideAppClickListener listener;

    HideAppAdapterOnBindViewHolder141(HideAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HideAppAdapterOnBindViewHolder1 outer = listener.getOuter();
        LauncherHideApp.addHideApp(outer.adapter.mContext.getContentResolver(), outer.appInfo.getPackageName(),
                outer.appInfo.getClassName(), outer.getUserSerial());
    }
}
