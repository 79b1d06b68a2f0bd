// Stand-in for the MSA ad SDK's v2 MsaUtils (not served): the installed ads app is
// "new" when it answers the v2 service action.
package com.miui.msa.internal.preinstall.v2.utils;

import android.content.Context;
import android.content.Intent;

import com.miui.msa.internal.preinstall.v2.InternalPreInstallAdHelperV2;

public final class MsaUtils {
    public static boolean isNewPreinstallVersion(Context context) {
        Intent intent = new Intent(InternalPreInstallAdHelperV2.ACTION)
                .setPackage(com.miui.msa.internal.common.utils.MsaUtils.getMsaPackageName(context));
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }
}
