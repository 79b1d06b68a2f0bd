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
}
