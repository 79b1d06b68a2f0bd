/*
 * Reports true only when the device's region system property, uppercased, appears in a region
 * string array and Build.IS_MMETMA_LAUNCHER is set. The array is R.array.poco_branch_region when
 * the app's package name equals POCO_PACKAGE_NAME, and R.array.miui_home_branch_region otherwise.
 */
package com.mi.globallauncher.util;

import com.mi.globallauncher.R;
import com.mi.globallauncher.manager.BranchImplement;
import com.miui.launcher.utils.MiuiSettingsUtils;

import java.util.Arrays;

import miuix.os.Build;

public class BranchSwitchController {
    private static final String POCO_PACKAGE_NAME = "com.mi.android.globallauncher";

    public static boolean isIndiaRegion() {
        String[] miuiRegionList;
        boolean isIndiaRegion = false;
        if (POCO_PACKAGE_NAME.equals(BranchImplement.getInstance().getApplication().getPackageName())) {
            miuiRegionList = BranchImplement.getInstance().getApplication().getResources().getStringArray(R.array.poco_branch_region);
        } else {
            miuiRegionList = BranchImplement.getInstance().getApplication().getResources().getStringArray(R.array.miui_home_branch_region);
        }
        // Because the property is uppercased, an array entry must be uppercase to match.
        if (Arrays.asList(miuiRegionList).contains(MiuiSettingsUtils.getStringFromSystemProperites("ro.miui.region", "").toUpperCase()) && Build.IS_MMETMA_LAUNCHER) {
            isIndiaRegion = true;
        }
        return isIndiaRegion;
    }
}
