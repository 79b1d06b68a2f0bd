/*
 * Keeps a process-wide record, in the preference file miui_auto_install, of packages offered for
 * automatic install and of preinstalled packages, each with an icon URI and a title. The add
 * methods put a package into one of two string sets and write icon and title keys for it; the
 * getters read those keys back. canAutoInstall and getPackages consult only the auto-install set.
 * supportAutoInstall is a static check that needs no instance.
 */
package com.miui.home.launcher.install;

import android.util.Log;

import com.miui.home.launcher.common.BaseSharePreference;
import com.miui.home.launcher.common.Utilities;
import com.miui.launcher.utils.LauncherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import miui.os.UserHandle;

import miuix.os.Build;

public class MIUIAutoInstallsHelper extends BaseSharePreference {
    private static final String PREFERENCES_NAME = "miui_auto_install";

    private static class Holder {
        private static MIUIAutoInstallsHelper sInstance = new MIUIAutoInstallsHelper();
    }

    private MIUIAutoInstallsHelper() {
        super(PREFERENCES_NAME);
    }

    public static MIUIAutoInstallsHelper getInstance() {
        return Holder.sInstance;
    }

    /**
     * Any exception while checking the recommended-apps directory is treated as the directory
     * being present, so supportAutoInstall then returns false.
     */
    private static boolean isRecommendAppExist() {
        try {
            return new File("/data/miui/app/recommended").exists();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * The checks run in order and the first failing one logs its reason and returns false: a
     * non-system user, MIUI 10 or 11, then an existing recommended-apps directory unless
     * Build.IS_MMETMA_LAUNCHER is set.
     */
    public static boolean supportAutoInstall() {
        // Only support main space
        if (UserHandle.myUserId() != LauncherUtils.getUserSystemId()) {
            Log.d("MIUIAutoInstalls.Helper", "only support main space");
            return false;
        }
        if (Utilities.IS_MIUI_10 || Utilities.IS_MIUI_11) {
            Log.d("MIUIAutoInstalls.Helper", "only support miui12");
            return false;
        }
        if (!Build.IS_MMETMA_LAUNCHER && isRecommendAppExist()) {
            Log.d("MIUIAutoInstalls.Helper", "recommend app exist");
            return false;
        }
        return true;
    }

    /**
     * pkg goes into a set, so adding it again is harmless. Icon and title are stored under pkg +
     * "/icon" and pkg + "/title", for example com.a/icon. These keys are shared with
     * addPreinstallPackage, so whichever of the two runs later wins.
     */
    void addPackage(String pkg, String iconUri, String title) {
        Set<String> pkgSet = getStringSet("packageSet/", null);
        if (pkgSet == null) {
            pkgSet = new HashSet<>();
        }
        pkgSet.add(pkg);
        putStringSet("packageSet/", pkgSet);
        putString(pkg + "/icon", iconUri);
        putString(pkg + "/title", title);
    }

    /**
     * Same as addPackage but for preInstallPackageSet/, which canAutoInstall and getPackages never
     * read.
     */
    void addPreinstallPackage(String pkg, String iconUri, String title) {
        Set<String> pkgSet = getStringSet("preInstallPackageSet/", null);
        if (pkgSet == null) {
            pkgSet = new HashSet<>();
        }
        pkgSet.add(pkg);
        putStringSet("preInstallPackageSet/", pkgSet);
        putString(pkg + "/icon", iconUri);
        putString(pkg + "/title", title);
    }

    public boolean canAutoInstall(String pkg) {
        Set<String> pkgSet = getStringSet("packageSet/", null);
        if (pkgSet != null) {
            return pkgSet.contains(pkg);
        }
        return false;
    }

    public String getPackageIcon(String pkg, String defIcon) {
        return getString(pkg + "/icon", defIcon);
    }

    public String getPackageTitle(String pkg, String defTitle) {
        return getString(pkg + "/title", defTitle);
    }

    /**
     * Returns a new list on each call, empty when no set has been stored.
     */
    public List<String> getPackages() {
        Set<String> pkgSet = getStringSet("packageSet/", null);
        if (pkgSet == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(pkgSet);
    }
}
