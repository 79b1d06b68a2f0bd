/*
 * Builds a ShortcutInfo from a ShortcutInfoCompat, taking its intent, short label and user, with
 * item type 14. updateDeepShortcutInfo then loads an icon sized for the device, prefers the long
 * label, sets or clears the disabled flag, and keeps the loaded bitmap so that writeBitmap stores
 * it in place of the bitmap it is given. The key combines the user id, the package and the
 * intent's shortcut_id extra.
 */
package com.miui.home.launcher;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.miui.launcher.common.PinShortcutRequestUtils;
import com.miui.launcher.common.ShortcutInfoCompat;

public class DeepShortcutInfo extends ShortcutInfo {
    /**
     * Null until updateDeepShortcutInfo runs; while it is null, writeBitmap stores the caller's
     * bitmap unchanged.
     */
    private Bitmap mOriginalBitmap = null;

    public DeepShortcutInfo() {
        this.itemType = 14;
    }

    @TargetApi(24)
    public DeepShortcutInfo(ShortcutInfoCompat shortcutInfo) {
        updateFromDeepShortcutInfo(shortcutInfo);
        setUser(shortcutInfo.getUserHandle());
        this.itemType = 14;
    }

    private void updateFromDeepShortcutInfo(ShortcutInfoCompat shortcutInfo) {
        mIntent = shortcutInfo.makeIntent();
        mTitle = shortcutInfo.getShortLabel();
    }

    /** A shortcut the contacts app offers (a contact to call or message). */
    public boolean isContactShortcut() {
        return "com.android.contacts".equals(getPackageName());
    }

    public void addToLauncher(Launcher launcher) {
        launcher.addItemToWorkspace(this, -1, -100, 0, 0, null);
    }

    @Override
    public boolean canAcceptByHotSeats() {
        return true;
    }

    public String getDeepShortcutId() {
        return mIntent.getStringExtra("shortcut_id");
    }

    public String getDeepShortcutKey() {
        // The parts are joined with no separator, so user 0, package "pkg" and id "s1" give
        // "0pkgs1".
        return getUserId() + getPackageName() + getDeepShortcutId();
    }

    @Override
    public String makeUniqueKey(Intent intent, String userId) {
        return getDeepShortcutKey();
    }

    public void updateDeepShortcutInfo(Launcher launcher, ShortcutInfoCompat shortcutInfo) {
        int iconSize = DeviceConfig.isSpecialDevice()?
                (int) launcher.getResources().getDimension(R.dimen.deep_shortcut_info_icon_size_special_device) :
                 (int) launcher.getResources().getDimension(R.dimen.deep_shortcut_info_icon_size);

        Bitmap icon = PinShortcutRequestUtils.getShortcutBitmap(launcher, shortcutInfo.getShortcutInfo(), iconSize);
        mOriginalBitmap = icon;
        // The long label is used unless it is null or empty, in which case the short label is
        // used.
        CharSequence title = TextUtils.isEmpty(shortcutInfo.getLongLabel()) ? shortcutInfo.getShortLabel() : shortcutInfo.getLongLabel();
        // 0x10 marks the shortcut as disabled
        if (shortcutInfo.isEnabled()) {
            runtimeStatusFlags &= ~0x10;
        } else {
            runtimeStatusFlags |= 0x10;
        }
        updateShortcutInfo(launcher, icon, title, null);
    }

    @Override
    public void writeBitmap(ContentValues values, Bitmap bitmap) {
        if (mOriginalBitmap != null) {
            bitmap = mOriginalBitmap;
        }
        super.writeBitmap(values, bitmap);
    }
}
