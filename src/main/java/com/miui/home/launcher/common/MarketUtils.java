/*
 * Decides on a background task whether the app store's home-screen guide should run and, if so,
 * finds the icon view of the guide's target app, handing that view or null to
 * StartUserGuideConsumer. The guide step measures the icon and title views and captures a home
 * preview with the icon hidden. It wraps the preview file in a FileProvider URI and asks
 * MarketManager to show the guide, unless the launcher reports it has moved, in which case the
 * preview file is deleted instead.
 */
package com.miui.home.launcher.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.market.sdk.MarketManager;
import com.market.sdk.homeguide.HomeUserGuideData;
import com.market.sdk.homeguide.ViewConfig;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.io.File;
import java.util.HashSet;

public class MarketUtils {
    public static void startUserGuide(Context context, HashSet<ShortcutInfo> allApps) {
        // The task yields a ShortcutIcon or null, and every bail-out path yields null.
        AsyncTaskExecutorHelper.execParallel(unused -> {
            Launcher launcher = Application.getLauncher();
            if (launcher == null || launcher.getWorkspace() == null) {
                return null;
            }
            // The guide-needed check runs before the package lookup, so no shortcut scan happens
            // when no guide is due.
            if (!MarketManager.getManager().getAppstoreUserGuide().needShowUserGuide()) {
                return null;
            }
            String packageName = MarketManager.getManager().getAppstoreUserGuide().getTargetPackageName();
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }
            // Only the first matching application shortcut is considered
            for (ShortcutInfo shortcutInfo : allApps) {
                // A match needs itemType 0 and an exact package name match, and the first such
                // item ends the loop either way.
                if (shortcutInfo.itemType == 0
                        && packageName.equals(shortcutInfo.getPackageName())) {
                    // A first match that is off the default screen, or whose container is not
                    // -100, returns null even if a later match would qualify.
                    if (launcher.getWorkspace().isDefaultScreen(shortcutInfo.screenId) && shortcutInfo.container == -100) {
                        return shortcutInfo.getBuddyIconView();
                    }
                    return null;
                }
            }
            return null;
        }, new StartUserGuideConsumer(context), null);
    }

    /** Hands the home preview and the guided icon's place to the app store's guide. */
    static void _lambda$startUserGuide$2(Context context, ShortcutIcon icon) {
            // A null icon means no qualifying shortcut, so nothing is measured or captured.
            if (icon == null) {
                return;
            }
            TextView titleTV = icon.getTitleView();
            View iconImageView = icon.getIconImageView();
            ViewConfig viewConfig = new ViewConfig();
            viewConfig.iconPaddingLeft = iconImageView.getPaddingStart();
            viewConfig.iconPaddingTop = iconImageView.getPaddingTop();
            viewConfig.iconPaddingRight = iconImageView.getPaddingEnd();
            viewConfig.iconPaddingBottom = iconImageView.getPaddingBottom();
            // Without a title view, the title fields keep whatever values ViewConfig starts with.
            if (titleTV != null) {
                viewConfig.titlePaddingLeft = titleTV.getPaddingStart();
                viewConfig.titlePaddingTop = titleTV.getPaddingTop();
                viewConfig.titlePaddingRight = titleTV.getPaddingEnd();
                viewConfig.titlePaddingBottom = titleTV.getPaddingBottom();
                viewConfig.titleTextColor = titleTV.getTextColors().getDefaultColor();
                viewConfig.titleTextSize = titleTV.getTextSize();
                viewConfig.titleWidth = titleTV.getWidth();
                viewConfig.titleHeight = titleTV.getHeight();
                // getLocationOnScreen fills the existing array in place, so ViewConfig must supply
                // at least two ints here and for iconLocation.
                titleTV.getLocationOnScreen(viewConfig.titleLocation);
            }
            iconImageView.getLocationOnScreen(viewConfig.iconLocation);
            // The icon is hidden only for the capture, so the bitmap shows its slot empty; without
            // the restore below it would stay gone from the home screen.
            icon.setVisibility(View.GONE);
            Bitmap bitmap = Utilities.getHomePreview();
            icon.setVisibility(View.VISIBLE);
            File filesDir = context.getFileStreamPath("home_preview.jpg");
            // The authority, the package name plus .fileprovider, must match a declared
            // FileProvider whose paths cover the files directory, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(Application.getLauncherApplication(), Application.getLauncherApplication().getPackageName() + ".fileprovider", filesDir);
            HomeUserGuideData userGuideData = new HomeUserGuideData();
            userGuideData.setHomeScreenUri(uri);
            userGuideData.setLocalFilePath(filesDir.getAbsolutePath());
            userGuideData.setViewConfig(viewConfig);

            Launcher launcher = Application.getLauncher();
            if (launcher != null && !launcher.hasMoved()) {
                Log.i("Launcher.MarketUtils", "start user guide");
                // The callback re-reads the launcher on each call and answers true when none
                // exists, the same as when it has moved.
                MarketManager.getManager().getAppstoreUserGuide().tryShowUserGuide(bitmap, userGuideData, () -> {
                    Launcher currentLauncher = Application.getLauncher();
                    if (currentLauncher != null) {
                        return currentLauncher.hasMoved();
                    }
                    return true;
                });
            } else {
                filesDir.delete();
            }
    }
}
