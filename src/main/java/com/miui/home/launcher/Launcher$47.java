package com.miui.home.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A request to take a wallpaper (its info, as the lock wallpaper providers give it, in the
 * "wallpaperInfo" extra) as the lock wallpaper; with the "apply" extra it is set, else only
 * recorded. The request is handled on the main thread (Launcher$47$1).
 */
class Launcher$47 extends BroadcastReceiver {
    static final String ACTION_SET_LOCK_WALLPAPER = "com.miui.home.action.SET_LOCK_WALLPAPER";
    final Launcher this$0;

    Launcher$47(Launcher launcher) {
        this.this$0 = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.this$0.getHandler().post(new Launcher$47$1(this, new Intent(intent)));
    }
}
