package com.miui.home.launcher.progress;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherSettings;
import com.miui.home.launcher.ProgressShortcutIcon;
import com.miui.home.launcher.RemoteShortcutInfo;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

/**
 * The icon of an app a store is downloading (item type 15): its title and icon come from the
 * store; a status from 0 to 100 is the percent done, other values are the store's states, shown
 * without a percent.
 */
public class ProgressShortcutInfo extends RemoteShortcutInfo {
    public int mProgressStatus = -1;
    public int mProgressPercent;

    public ProgressShortcutInfo(String packageName) {
        super(15);
        setPackageName(packageName);
        this.mIntent = new Intent(Intent.ACTION_MAIN).setPackage(packageName);
    }

    public boolean isDownloading() {
        return mProgressStatus >= 0 && mProgressStatus <= 100;
    }

    /** Takes the store's update; the first one puts the icon on the screen. */
    public void updateStatus(Launcher launcher, int status, String title, Uri iconUri, long screenId) {
        mProgressStatus = status;
        if (isDownloading()) {
            mProgressPercent = status;
        }
        if (!TextUtils.isEmpty(title)) {
            this.mTitle = title;
        }
        if (iconUri != null && !iconUri.equals(getLocalIconUri())) {
            setLocalIconUri(iconUri);
            setIconDrawable(null);
        }
        if (this.id == -1) {
            launcher.addItemToWorkspace(this, screenId, LauncherSettings.Favorites.CONTAINER_DESKTOP, 0, 0, null);
        }
        ShortcutIcon icon = getBuddyIconView();
        if (icon != null) {
            AsyncTaskExecutorHelper.execParallel(v -> getIconDrawable(launcher, Application.getLauncherApplication().getIconCache(), null),
                    new ProgressShortcutInfoConsumer(this, icon, launcher), null);
        }
    }

    /** Shows the title, the icon (when loaded) and the progress on the view. */
    public void fillShortcutIcon(ShortcutIcon icon, Launcher launcher, Drawable drawable) {
        icon.setTitle(this.mTitle);
        if (drawable != null) {
            icon.setIcon(drawable);
        }
        if (icon instanceof ProgressShortcutIcon) {
            ((ProgressShortcutIcon) icon).setProgress(isDownloading() ? mProgressPercent : -1);
        }
    }
}
