// Stand-in for the MSA ad SDK's MsaUtils (com.miui.msa, not served): the installed system-ads
// app, the global one first.
package com.miui.msa.internal.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class MsaUtils {
    public static final String GLOBAL_PACKAGE = "com.miui.msa.global";
    public static final String CN_PACKAGE = "com.miui.systemAdSolution";

    public static String getMsaPackageName(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GLOBAL_PACKAGE, 0);
            return GLOBAL_PACKAGE;
        } catch (PackageManager.NameNotFoundException e) {
            return CN_PACKAGE;
        }
    }
}
