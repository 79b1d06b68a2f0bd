/*
 * Static helpers for device and app checks. They read the navigation bar height from the platform
 * dimension and tell whether the app has not been updated since install. They also test whether
 * this package, or the system's default home property, matches POCO_PACKAGE_NAME, and whether
 * device setup has finished.
 */
package com.mi.globallauncher.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;

import com.mi.globallauncher.manager.BranchImplement;

public class CommonUtilities {
    public static final String POCO_PACKAGE_NAME = "com.mi.android.globallauncher";
    private static final String RO_MIUI_PRODUCT_HOME = "ro.miui.product.home";

    public static int getNavigationBarHeight(Context context) {
        Resources resources;
        // Prefers the application context's resources and falls back to the given context's own
        // resources.
        if (context.getApplicationContext() != null) {
            resources = context.getApplicationContext().getResources();
        } else {
            resources = context.getResources();
        }
        if (resources == null) {
            return 0;
        }
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is absent, which gives a height of 0.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static boolean isFirstInstall(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // Equal timestamps mean the package has not been updated since it was installed. A
            // package that cannot be found reports false.
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isPocoLauncher() {
        return POCO_PACKAGE_NAME.equals(BranchImplement.getInstance().getApplication().getPackageName());
    }

    public static boolean isMiuiDefaultLauncher() {
        return POCO_PACKAGE_NAME.equals(SystemPropertiesCompat.get(RO_MIUI_PRODUCT_HOME));
    }

    public static boolean isProvisioned(Context context) {
        // The setting defaults to 0 when absent, so an unknown state counts as not provisioned.
        if (Settings.Secure.getInt(context.getContentResolver(), "device_provisioned", 0) != 0) {
            return true;
        }
        return false;
    }
}
