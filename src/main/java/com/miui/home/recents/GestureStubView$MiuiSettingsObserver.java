/*
 * Keeps GestureStubView's mForceBlack in step with the global settings force_black_v2 and
 * force_black. register() stores the content resolver on the view and watches both keys. Each
 * change re-reads both keys and also recomputes mIsLandscape from mRotation. unregister() removes
 * this observer.
 */
package com.miui.home.recents;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.miui.launcher.utils.MiuiSettingsUtils;

class MiuiSettingsObserver extends ContentObserver {
    final GestureStubView gestureStubView;

    MiuiSettingsObserver(GestureStubView gestureStubView, Handler handler) {
        super(handler);
        this.gestureStubView = gestureStubView;
    }

    @Override
    public void onChange(boolean selfChange) {
        boolean landscape = false;
        // Either key being true is enough to set mForceBlack.
        this.gestureStubView.mForceBlack = MiuiSettingsUtils.getGlobalBoolean(this.gestureStubView.mContentResolver, "force_black_v2") || MiuiSettingsUtils.getGlobalBoolean(this.gestureStubView.mContentResolver, "force_black");
        GestureStubView gestureStubView = this.gestureStubView;
        // Rotation values 1 and 3 count as landscape; any other value counts as portrait.
        if (this.gestureStubView.mRotation == 1 || this.gestureStubView.mRotation == 3) {
            landscape = true;
        }
        gestureStubView.mIsLandscape = landscape;
    }

    void register() {
        this.gestureStubView.mContentResolver = this.gestureStubView.mContext.getContentResolver();
        // notifyForDescendants is false, so only the exact URI of each key triggers onChange.
        this.gestureStubView.mContentResolver.registerContentObserver(Settings.Global.getUriFor("force_black_v2"), false, this);
        this.gestureStubView.mContentResolver.registerContentObserver(Settings.Global.getUriFor("force_black"), false, this);
    }

    void unregister() {
        this.gestureStubView.mContentResolver = this.gestureStubView.mContext.getContentResolver();
        // One call removes both registrations made by register(), since they share this observer.
        this.gestureStubView.mContentResolver.unregisterContentObserver(this);
    }
}
