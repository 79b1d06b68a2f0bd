/*
 * Opens a widget's editor on a phone straight from the launcher's activity, with no edit mode and
 * no preview. The touched view, the layout and the wallpaper manager are not used.
 */
package com.miui.home.launcher.widget.device;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;
import android.view.View;

import com.miui.home.launcher.wallpaper.DesktopWallpaperManager;

/**
 * Phones: a widget's editor opens over the launcher as it is, with no preview layer.
 */
class PhoneMIUIWidgetDeviceAdapter implements MIUIWidgetDeviceAdapter {
    private Activity mContext;

    public PhoneMIUIWidgetDeviceAdapter() {
    }

    @Override
    public void init(Activity context, DesktopWallpaperManager wallpaperManager) {
        this.mContext = context;
    }

    @Override
    public void startActivity(View touchedView, Intent intent, int layout) {
        this.mContext.startActivity(intent);
    }

    @Override
    public void startIntentSender(View touchedView, IntentSender intent, Intent fillInIntent, int layout) {
        try {
            // The three zero arguments request no intent flag changes.
            this.mContext.startIntentSender(intent, fillInIntent, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // A failed send is only logged; nothing was changed beforehand, so there is nothing to
            // undo.
            Log.e("MIUIWidgetDeviceAdapter.Phone", "startIntentSender", e);
        }
    }
}
