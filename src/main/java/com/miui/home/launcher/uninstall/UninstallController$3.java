package com.miui.home.launcher.uninstall;

import com.miui.home.launcher.Application;
import android.content.Context;

/**
 * After the app store's shortcut is deleted: remembers it, so the store's shortcut is not put
 * back on the desktop.
 */
class UninstallController$3 implements Runnable {
    static final String KEY_MARKET_SHORTCUT_DELETED = "market_shortcut_deleted";
    final UninstallController controller;

    UninstallController$3(UninstallController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Application.getInstance().getSharedPreferences(UninstallClickListener.PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_MARKET_SHORTCUT_DELETED, true).apply();
    }
}
