/*
 * Wraps a framework ShortcutInfo and reads it afresh on each getter call. makeIntent builds the
 * launch intent the launcher stores for a pinned deep shortcut. That intent pairs the shortcut's
 * activity and package with the deep-shortcut category and an id extra, so code that reads a
 * stored intent back can tell that it is a shortcut and find it by id under the same user.
 */
package com.miui.launcher.common;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.UserHandle;

/**
 * An app's pinned (deep) shortcut, as the framework's ShortcutInfo describes it.
 */
public class ShortcutInfoCompat {
    /**
     * Key under which makeIntent stores the shortcut id; it is public so readers of a stored
     * intent can fetch the id with the same key.
     */
    public static final String EXTRA_SHORTCUT_ID = "shortcut_id";
    private static final String INTENT_CATEGORY = "com.android.launcher3.DEEP_SHORTCUT";
    private final ShortcutInfo mShortcutInfo;

    public ShortcutInfoCompat(ShortcutInfo shortcutInfo) {
        mShortcutInfo = shortcutInfo;
    }

    /** The intent the launcher stores for the shortcut: its package, id and user. */
    public Intent makeIntent() {
        // The category marks the intent as a deep shortcut, and the extra names which shortcut it
        // is. NEW_TASK lets it start from outside an activity's task, and RESET_TASK_IF_NEEDED
        // resets an existing task when it is brought forward.
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(INTENT_CATEGORY)
                .setComponent(mShortcutInfo.getActivity())
                .setPackage(mShortcutInfo.getPackage())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                .putExtra(EXTRA_SHORTCUT_ID, mShortcutInfo.getId());
    }

    public ShortcutInfo getShortcutInfo() {
        return mShortcutInfo;
    }

    public android.os.PersistableBundle getExtras() {
        return mShortcutInfo.getExtras();
    }

    public UserHandle getUserHandle() {
        return mShortcutInfo.getUserHandle();
    }

    public CharSequence getShortLabel() {
        return mShortcutInfo.getShortLabel();
    }

    public CharSequence getLongLabel() {
        return mShortcutInfo.getLongLabel();
    }

    public boolean isEnabled() {
        return mShortcutInfo.isEnabled();
    }
}
