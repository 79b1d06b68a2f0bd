// Stand-in for the MSA ad SDK's MsaUtils (not served): the system-ads app the code names.
package com.miui.msa.internal.common.utils;

import android.content.Context;

public final class MsaUtils {
    public static final String MSA_PACKAGE = "com.miui.msa.global";

    public static String getMsaPackageName(Context context) {
        return MSA_PACKAGE;
    }
}
