/*
 * Builds the list of preinstalled system apps that are not currently installed.
 * getDeleteAppInfoFromXml takes candidate names from getMiuiSystemDataPackageNameList and keeps
 * those that UninstallAppPreInstallUtils marks as preinstall. It then drops any package that
 * getPackageExists reports as present, and wraps the rest with a title and icon from
 * MIUIAutoInstallsHelper. The static preInstallAppList is shared state, refilled on each call. A
 * package present only as a stub counts as absent.
 */
package com.miui.home.settings.preInstall;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.install.MIUIAutoInstallsHelper;
import com.miui.home.settings.DeleteAppInfo;
import com.miui.launcher.utils.UninstallAppPreInstallUtils;

import java.util.ArrayList;
import java.util.List;

import miui.autoinstall.config.pm.PackageManagerCompat;
import miui.util.FeatureParser;

public class UninstallAppUtils {
    private static final String CORE_UNINSTALL_APPS_KEY = "global_uninstallable_system_packagename_list";
    private static final String TAG = "UninstallAppUtils";
    /**
     * Candidate list used as-is on SDK 33 and later; older versions replace it with the feature
     * config value.
     */
    private static final String[] CORE_UNINSTALLED_SYSTEM_APP = new String[]{"com.xiaomi.scanner", "com.miui.weather2", "com.miui.notes", "com.miui.compass", "com.miui.calculator", "com.xiaomi.midrop", "com.android.soundrecorder", "com.miui.screenrecorder", "com.miui.gallery", "com.android.deskclock", "com.xiaomi.calendar", "com.android.providers.downloads.ui"};
    /**
     * Shared static list holding the package names behind the entries returned by the latest
     * getDeleteAppInfoFromXml call.
     */
    public static ArrayList<String> preInstallAppList = new ArrayList<>();

    public static List<DeleteAppInfo> getDeleteAppInfoFromXml(Context context) {
        // Cleared before the early return, so an empty result also leaves this list empty rather
        // than holding the previous call's names.
        preInstallAppList.clear();
        List<String> unInstallList = getMiuiSystemDataPackageNameList();
        if (unInstallList.isEmpty()) {
            return new ArrayList();
        }
        List<DeleteAppInfo> deleteList = new ArrayList<>();
        for (String packageName : unInstallList) {
            if (!getPackageExists(context, packageName)) {
                // A package whose title from the auto-install helper is null or empty gets no
                // entry and is not added to preInstallAppList.
                if (!TextUtils.isEmpty(MIUIAutoInstallsHelper.getInstance().getPackageTitle(packageName, null))) {
                    preInstallAppList.add(packageName);
                    deleteList.add(new DeleteAppInfo(packageName, -1, MIUIAutoInstallsHelper.getInstance().getPackageTitle(packageName, null), MIUIAutoInstallsHelper.getInstance().getPackageIcon(packageName, null), DeleteAppInfo.FromType.XML));
                }
            }
        }
        return deleteList;
    }

    public static List<String> getMiuiSystemDataPackageNameList() {
        List<String> result = new ArrayList<>();
        String[] strArr = CORE_UNINSTALLED_SYSTEM_APP;
        // Below SDK 33 the candidates come from FeatureParser under CORE_UNINSTALL_APPS_KEY. A
        // null array there gives an empty list.
        if (Build.VERSION.SDK_INT < 33) {
            strArr = FeatureParser.getStringArray(CORE_UNINSTALL_APPS_KEY);
        }
        if (strArr == null) {
            return new ArrayList();
        }
        for (String item : strArr) {
            // Keeps candidates in their original order, dropping any that are not reported as
            // preinstall apps.
            if (UninstallAppPreInstallUtils.isPreInstallApp(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static boolean getPackageExists(Context context, String packageName) {
        // With Utilities.ATLEAST_U the local stub-aware check is used; otherwise the check is
        // delegated to PackageManagerCompat.
        if (Utilities.ATLEAST_U) {
            Log.i(TAG, "SDK_INT > U ,find  packageName:" + packageName + "---ing");
            return packageExists(context.getPackageManager(), packageName);
        }
        PackageManagerCompat packageManagerCompat = new PackageManagerCompat(context);
        return packageManagerCompat.packageExists(context.getPackageManager(), packageName);
    }

    private static boolean isStubApp(ApplicationInfo appInfo) {
        boolean isStub = false;
        if (appInfo != null && appInfo.metaData != null) {
            // A null appInfo, or one without metadata, counts as not a stub.
            isStub = appInfo.metaData.getBoolean("miui_app_stub", false);
        }
        Log.i(TAG, "isStub " + isStub);
        return isStub;
    }

    public static boolean packageExists(PackageManager pm, String packageName) {
        ApplicationInfo appInfo = null;
        boolean isStub = false;
        try {
            // 128 is PackageManager.GET_META_DATA; without it metaData stays null and a stub would
            // count as installed. For example, an installed stub gives z true, which is then
            // forced to false. A missing package throws and returns false.
            appInfo = pm.getApplicationInfo(packageName, 128);
            boolean z = appInfo != null;
            isStub = isStubApp(appInfo);
            if (isStub) {
                z = false;
            }
            return z;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "name not found");
            return false;
        }
    }
}
