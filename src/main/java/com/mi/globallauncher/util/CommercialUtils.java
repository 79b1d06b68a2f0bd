/*
 * Context helpers for the commercial code: an install check handed to the launcher's ScreenUtils,
 * and a lifecycle check on the activity behind a context.
 */
package com.mi.globallauncher.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class CommercialUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        return com.miui.home.launcher.ScreenUtils.isAlreadyInstalled(packageName, context);
    }

    /** True when the context's activity is finishing or destroyed. */
    public static boolean isActivityDestroy(Context context) {
        // Unwraps wrapper layers down to an activity; a context with no activity underneath, such
        // as the application, yields false.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
