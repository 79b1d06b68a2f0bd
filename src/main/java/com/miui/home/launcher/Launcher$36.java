/*
 * Reacts to changes of the monochrome icon setting. On each change, unless the launcher is
 * destroyed, MonochromeUtils is initialised again and every loaded shortcut is passed to the
 * lambda, which rebuilds an app's icon and sets it on the icon view.
 */
package com.miui.home.launcher;

import android.database.ContentObserver;
import android.os.Handler;

import com.miui.home.launcher.graphics.MonochromeUtils;

/**
 * The one-colour (themed) icons setting: the flag is read again and each app icon is drawn afresh
 * from the icon cache.
 */
class Launcher$36 extends ContentObserver {
    final Launcher launcher;

    Launcher$36(final Launcher launcher, final Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public void onChange(final boolean b) {
        if (this.launcher.isDestroyed()) {
            return;
        }
        MonochromeUtils.init(this.launcher);
        this.launcher.getAllShortcutInfos().forEach(new Launcher36ShortcutConsumer(this));
    }

    void _lambda$onChange$1$Launcher$36(ShortcutInfo info) {
        // Only app items that have both an icon view and a target component are redrawn; any other
        // item is skipped.
        if (!(info instanceof AppInfo) || info.getBuddyIconView() == null || info.getTargetComponent() == null) {
            return;
        }
        IconCache iconCache = Application.getLauncherApplication(this.launcher).getIconCache();
        // The cache entry and the item's held drawable are both cleared before the icon is
        // rebuilt, so the old colouring is not handed back; the default activity icon is the
        // fallback.
        iconCache.remove(info.getTargetComponent(), info.getUser());
        info.setIconDrawable(null);
        info.getBuddyIconView().setIcon(((AppInfo) info).getIconDrawable(this.launcher, iconCache, this.launcher.getPackageManager().getDefaultActivityIcon()));
    }
}
