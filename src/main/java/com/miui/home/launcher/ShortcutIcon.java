package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of an app or shortcut item; its tag is the ShortcutInfo it shows.
 */
public class ShortcutIcon extends ItemIcon {
    public ShortcutIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String mMessageText;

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
        return icon;
    }
}
