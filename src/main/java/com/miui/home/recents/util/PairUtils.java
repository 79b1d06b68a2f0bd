/*
 * Builds and resolves launcher shortcuts that hold two apps, a first and a second ShortcutInfo.
 * findPairShortcutInfo turns a recents Task into a PairShortcutInfo by matching its packages and
 * user ids against a list of installed apps, createPairBitmap composes the icon, and
 * addPairIconToWorkspace packs icon, name and launch intent into an install-shortcut request. When
 * Utilities.ATLEAST_T is false, getShortcutIntent adds the second app to the launch intent as
 * extras and enterAppPairFromShortCut marks the launch options by reflection. When it is true,
 * both return their input unchanged.
 */
package com.miui.home.recents.util;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.android.systemui.shared.recents.model.Task;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.InstallShortcutReceiver;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.PairShortcutInfo;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.launcher.utils.LauncherUtils;
import com.miui.launcher.utils.ReflectUtils;

import java.util.List;

public class PairUtils {
    /**
     * Maps a package name to one alternate name that findAppInfo also accepts, so a task from
     * com.miui.securitycenter can match an installed app listed as com.miui.securitymanager.
     */
    private static final ArrayMap<String, String> PKGS_SUPPORT_UNINSTALL_MAPPING = new ArrayMap<>();

    static {
        PKGS_SUPPORT_UNINSTALL_MAPPING.put("com.miui.securitycenter", "com.miui.securitymanager");
    }

    public static void addPairIconToWorkspace(PairShortcutInfo pairShortcutInfo, Launcher launcher, Bitmap bitmap, boolean z) {
        ShortcutInfo shortcutInfo1 = pairShortcutInfo.getShortcutInfo1();
        // Copies the first shortcut's intent, so the extras added below go on the copy and not on
        // shortcutInfo1's own intent.
        Intent intent = new Intent(shortcutInfo1.getIntent());
        Intent shortcutIntent = getShortcutIntent(pairShortcutInfo);
        intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
        intent.putExtra("iconType", 7);
        intent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
        intent.putExtra("android.intent.extra.shortcut.NAME", pairShortcutInfo.getPairName(launcher));
        // The request goes through InstallShortcutReceiver.checkToAddShortcut, and the
        // AddPairIconRunnable is handed the launcher, the flag z and the pair.
        InstallShortcutReceiver.checkToAddShortcut(launcher, null, intent, Application.getInstance().getPackageName(), 1, new AddPairIconRunnable(launcher, z, pairShortcutInfo));
    }

    public static Bitmap createPairBitmap(Drawable drawable, Drawable drawable2, Drawable drawable3) {
        // Any missing drawable yields null rather than a partial icon.
        if (drawable == null || drawable2 == null || drawable3 == null) {
            return null;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // Each inner icon is 38% of the base icon's size, so a 100x100 base gives two 38x38 inner
        // icons.
        int i = (int) (intrinsicHeight * 0.38f);
        int i2 = (int) (intrinsicWidth * 0.38f);
        // createBitmapSafely may return null; then nothing is drawn and null is returned.
        Bitmap createBitmapSafely = com.miui.home.launcher.common.Utilities.createBitmapSafely(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        if (createBitmapSafely != null) {
            Canvas canvas = new Canvas(createBitmapSafely);
            // setBounds changes the passed drawables themselves, and their new bounds stay set
            // after this method returns.
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
            canvas.save();
            // For a 100x100 base the first inner icon lands at (6, 31): x = (50 - 38) / 2 and y =
            // (100 - 38) / 2, centring it in the left half.
            canvas.translate(((intrinsicHeight / 2) - i) / 2.0f, (intrinsicHeight - i) / 2.0f);
            drawable2.setBounds(0, 0, i2, i);
            drawable2.draw(canvas);
            // Shifting by half the height moves the second icon to (56, 31), the matching spot in
            // the right half; the restore below undoes both shifts.
            canvas.translate(intrinsicHeight / 2.0f, 0.0f);
            drawable3.setBounds(0, 0, i2, i);
            drawable3.draw(canvas);
            canvas.restore();
            // Detaches the bitmap from the canvas before it is returned.
            canvas.setBitmap(null);
        }
        return createBitmapSafely;
    }

    public static Bitmap createPairBitmap(View view, View view2) {
        if (view == null || view2 == null) {
            return null;
        }
        int iconImageViewPadding = 0;
        if (DeviceConfig.isNewIcons()) {
            iconImageViewPadding = DeviceConfig.getIconImageViewPadding();
        }
        // The bitmap is the view's size minus the icon padding on every side, so the view must be
        // larger than twice the padding in both directions, since Bitmap.createBitmap rejects
        // sizes of zero or less.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth() - (iconImageViewPadding * 2), view.getHeight() - (iconImageViewPadding * 2), Bitmap.Config.ARGB_8888);
        if (createBitmap != null) {
            Canvas canvas = new Canvas(createBitmap);
            // Shifting by minus the padding crops that padding away; padding 10 on a 120x120 view
            // gives a 100x100 bitmap of the view's inner area.
            canvas.translate(-iconImageViewPadding, -iconImageViewPadding);
            view.draw(canvas);
            canvas.save();
            // The second view is centred vertically over the first: heights 120 and 80 place it 20
            // pixels below the first view's top.
            canvas.translate(0.0f, (view.getHeight() - view2.getHeight()) / 2.0f);
            view2.draw(canvas);
            canvas.restore();
            canvas.setBitmap(null);
        }
        return createBitmap;
    }

    public static Object enterAppPairFromShortCut(Object obj, ActivityOptions activityOptions) {
        // With ATLEAST_T set, or for anything but a PairShortcutInfo, the object is returned
        // unchanged for the caller to launch.
        if (com.miui.home.launcher.common.Utilities.ATLEAST_T || !(obj instanceof PairShortcutInfo)) {
            return obj;
        }
        PairShortcutInfo pairShortcutInfo = (PairShortcutInfo) obj;
        // Only pairs whose container is -103 are handled here; others pass through unchanged.
        if (pairShortcutInfo.container != -103) {
            return obj;
        }
        // Calls setEnterAppPairFromShortCut on the options by reflection, then returns the first
        // shortcut, so the caller launches that one with the marked options.
        ReflectUtils.callObjectMethod(activityOptions, Void.class, "setEnterAppPairFromShortCut", null, new Object[0]);
        return pairShortcutInfo.getShortcutInfo1();
    }

    /**
     * Scans in list order and returns the first entry whose user id equals i and whose package is
     * either str or str's mapped alternate. Both tests run on each entry, so an earlier alternate
     * match wins over a later exact one. Returns null when nothing matches.
     */
    private static AppInfo findAppInfo(List<AppInfo> list, String str, int i) {
        for (AppInfo appInfo : list) {
            if (TextUtils.equals(appInfo.getPackageName(), str) && LauncherUtils.getUserId(appInfo.user) == i) {
                return appInfo;
            }
            if (TextUtils.equals(appInfo.getPackageName(), PKGS_SUPPORT_UNINSTALL_MAPPING.get(str)) && LauncherUtils.getUserId(appInfo.user) == i) {
                return appInfo;
            }
        }
        return null;
    }

    public static PairShortcutInfo findPairShortcutInfo(Task task, List<AppInfo> list) {
        AppInfo appInfo;
        AppInfo appInfo2;
        // A task holding multiple tasks looks up two apps, by cti1Key and cti2Key; a single task
        // looks up only key and leaves the second app null.
        if (task.hasMultipleTasks()) {
            AppInfo appInfo3 = findAppInfo(list, task.cti1Key.getComponent().getPackageName(), task.cti1Key.userId);
            appInfo = findAppInfo(list, task.cti2Key.getComponent().getPackageName(), task.cti2Key.userId);
            appInfo2 = appInfo3;
        } else {
            appInfo2 = findAppInfo(list, task.key.getComponent().getPackageName(), task.key.userId);
            appInfo = null;
        }
        ShortcutInfo shortcutInfo = appInfo2 != null ? appInfo2.makeShortcut() : null;
        ShortcutInfo shortcutInfo2 = appInfo != null ? appInfo.makeShortcut() : null;
        // A missing first app makes the result null, while a missing second app still yields a
        // pair whose second shortcut is null.
        if (shortcutInfo == null) {
            return null;
        }
        return new PairShortcutInfo(shortcutInfo, shortcutInfo2);
    }

    public static Intent getShortcutIntent(PairShortcutInfo pairShortcutInfo) {
        // When ATLEAST_T is false, the second shortcut's package and user id are added as extras
        // to the intent from getIntent, so getShortcutInfo2 must be non-null on that path.
        return com.miui.home.launcher.common.Utilities.ATLEAST_T ? pairShortcutInfo.getIntent() : initAppPairIntent(pairShortcutInfo.getIntent(), pairShortcutInfo.getShortcutInfo2().getPackageName(), pairShortcutInfo.getShortcutInfo2().getUserId());
    }

    public static Intent initAppPairIntent(Intent intent, String str, int i) {
        // A null intent is returned as null, with no extras.
        if (intent != null) {
            intent.putExtra("app_pair_package_name", str);
            intent.putExtra("app_pair_user_id", i);
        }
        return intent;
    }

    public static boolean isSupportAddPairFromRecent() {
        // True only when the pair-launch flag is set and the device is either a foldable or a pad.
        return DeviceConfig.sIsSupportLaunchPairApp && (DeviceConfig.isFoldDevice() || com.miui.home.launcher.common.Utilities.isPadDevice());
    }
}
