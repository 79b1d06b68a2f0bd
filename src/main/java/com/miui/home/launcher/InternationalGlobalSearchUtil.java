/*
 * Caches two flags: whether the minus-screen package supports global search, and whether the
 * pull-down gesture is set to global search. It also keeps preference-backed states for one-time
 * guide dialogs. init recomputes minus-screen support from package metadata first, then the
 * pull-down state, which depends on it. updateSettings reruns init only when that package changes.
 * Both updates can rewrite the system gesture setting when the chosen action is no longer
 * available.
 */
package com.miui.home.launcher;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.settings.LauncherGestureController;

import miuix.os.Build;

public class InternationalGlobalSearchUtil {
    /**
     * Written only by updateMinusScreenSupportGlobalSearch, and false until init has run.
     */
    private static boolean isMinusScreenSupportGlobalSearch;
    private static boolean isPullDownGestureGlobalSearch;

    public static void init() {
        // Order matters: the pull-down update reads the support flag set by the first call.
        InternationalGlobalSearchUtil.updateMinusScreenSupportGlobalSearch();
        InternationalGlobalSearchUtil.updatePullDownGestureGlobalSearch();
    }

    public static boolean isPullDownGestureGlobalSearch() {
        return isPullDownGestureGlobalSearch;
    }

    public static boolean isSupportPullDownSearch() {
        return Build.IS_MMETMA_LAUNCHER && !Utilities.isPocoLauncher() && !DeviceConfig.isFoldDevice() && !Utilities.isPadDevice();
    }

    public static boolean isSupportSlideUpContentCenter() {
        return isMinusScreenSupportGlobalSearch;
    }

    public static boolean needShowSwipeDownDialog() {
        // Guide-tip preference states: 1 means the dialog should show, the setters below write 2
        // once it has shown, and the default 0 shows nothing.
        return PreferenceUtils.getInt(Application.getInstance(), "key_pull_down_guide_tips", 0) == 1;
    }

    public static boolean needShowSwipeUpDialog() {
        return PreferenceUtils.getInt(Application.getInstance(), "key_swipe_up_guide_tips", 0) == 1;
    }

    public static boolean openContentCenterBySlideUp(Launcher launcher) {
        if (!InternationalGlobalSearchUtil.isSupportSlideUpContentCenter()) {
            return false;
        }
        Intent intent = new Intent();
        intent.putExtra("from", "launcher");
        intent.putExtra("target", "content");
        // Opens the minus screen's news page through its URI scheme, without naming a component
        // explicitly.
        intent.setData(Uri.parse((String)"widget_assistant://com.mi.globalminusscreen/page/news"));
        launcher.startActivity(intent);
        return true;
    }

    private static void setShowPullDownInSettings(boolean show) {
        PreferenceUtils.putBoolean(Application.getInstance(), "key_pull_down_setting_state", show);
    }

    public static void setSwipeDownDialogShowed() {
        PreferenceUtils.putInt(Application.getInstance(), "key_pull_down_guide_tips", 2);
    }

    public static void setSwipeUpDialogShowed() {
        PreferenceUtils.putInt(Application.getInstance(), "key_swipe_up_guide_tips", 2);
    }

    public static boolean showPullDownInSettings() {
        return PreferenceUtils.getBoolean(Application.getInstance(), "key_pull_down_setting_state", false);
    }

    public static boolean showSlideUpCheckboxSetting() {
        return false;
    }

    public static boolean showSlideUpListSetting() {
        return true;
    }

    private static void updateMinusScreenSupportGlobalSearch() {
        Application application = Application.getInstance();
        boolean isSupport = false;
        try {
            // 128 is PackageManager.GET_META_DATA. Any exception, such as a missing package or
            // absent metadata, leaves support false.
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo("com.mi.globalminusscreen", 128);
            isSupport = applicationInfo.metaData.getBoolean("support_global_search");
        }
        catch (Exception ex) {
            isSupport = false;
        }
        isMinusScreenSupportGlobalSearch = isSupport;
        // Reset the slide-up gesture when the content center is no longer available
        if (!isMinusScreenSupportGlobalSearch && (InternationalGlobalSearchUtil.showSlideUpCheckboxSetting() || InternationalGlobalSearchUtil.showSlideUpListSetting()) && "content_center".equals(LauncherGestureController.getSlideUpGesture(application))) {
            LauncherGestureController.putSystemString(application, "launcher_slideup_gesture", "no_action");
        }
    }

    public static void updatePullDownGestureGlobalSearch() {
        // The pull-down option shows in settings only when the device qualifies and the minus
        // screen supports search, for example false on any pad device.
        boolean showInSettings = InternationalGlobalSearchUtil.isSupportPullDownSearch() && isMinusScreenSupportGlobalSearch;
        InternationalGlobalSearchUtil.setShowPullDownInSettings(showInSettings);
        Application application = Application.getInstance();
        String pullDownGesture = LauncherGestureController.getPullDownGesture(application);
        boolean isPullDownGlobalSearch = false;
        // A global-search gesture that is no longer available is reset to notification_bar. Any
        // other gesture leaves the flag false.
        if ("pull_down_global_search".equals(pullDownGesture)) {
            if (!showInSettings) {
                LauncherGestureController.putSystemString(application, "launcher_pulldown_gesture", "notification_bar");
                isPullDownGlobalSearch = false;
            } else {
                isPullDownGlobalSearch = showInSettings;
            }
        }
        isPullDownGestureGlobalSearch = isPullDownGlobalSearch;
    }

    public static void updateSettings(String pkgName) {
        if ("com.mi.globalminusscreen".equals(pkgName)) {
            InternationalGlobalSearchUtil.init();
        }
    }
}
