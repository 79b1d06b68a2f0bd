package com.miui.home.launcher;

import android.graphics.Bitmap;

import com.miui.home.launcher.common.Utilities;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of an app or shortcut item; its tag is the ShortcutInfo it shows.
 */
public class ShortcutIcon extends ItemIcon {
    private boolean mEditMode;

    public ShortcutIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String mMessageText;

    /** A view that lists the shortcut icons it shows (the dock, the app drawer). */
    public interface ShortcutIconContainer extends com.miui.home.launcher.ShortcutIconContainer {
    }

    /** The text of the message badge on the icon, or null without one. */
    public String getMessageText() {
        return mMessageText;
    }

    public void setMessageText(String text) {
        mMessageText = text;
    }

    public static ShortcutIcon fromInfo(Context context, ShortcutInfo info, IconCache iconCache) {
        ShortcutIcon icon = new ShortcutIcon(context, null);
        icon.setTag(info);
        icon.setTitle(info.mTitle);
        if (info instanceof AppInfo) {
            icon.setIcon(((AppInfo) info).getIconDrawable(context, iconCache, context.getPackageManager().getDefaultActivityIcon()));
        } else {
            icon.setIcon(info.getIconDrawable() != null ? info.getIconDrawable() : context.getPackageManager().getDefaultActivityIcon());
        }
        info.setBuddyIconView(icon);
        if (context instanceof Launcher) {
            icon.setOnClickListener((Launcher) context);
            icon.setOnLongClickListener((Launcher) context);
        }
        return icon;
    }

    /** Shows the icon as in (or out of) the editing of the screens. */
    public void setEditMode(boolean editMode, boolean animate) {
        mEditMode = editMode;
        setActivated(editMode);
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /** The icon as drawn now, for the burst of a deleted item; null when it has no size. */
    public Bitmap getBoomAnimBitmap() {
        return Utilities.captureSnapshot(mIconImageView);
    }

    /** Puts the on-screen centre of the icon picture in center; false while it has no size. */
    public boolean getIconImageViewCenterPoint(int[] center) {
        if (mIconImageView.getWidth() <= 0 || mIconImageView.getHeight() <= 0) {
            return false;
        }
        mIconImageView.getLocationOnScreen(center);
        center[0] += mIconImageView.getWidth() / 2;
        center[1] += mIconImageView.getHeight() / 2;
        return true;
    }
}
