/*
 * Reports how a shortcut install request ended by sending the requesting app a broadcast that
 * carries the result's enum name and, when given, the shortcut intent; a failure report never
 * includes an intent.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.miui.home.launcher.common.BackgroundThread;

/**
 * Tells the app that asked for a shortcut how its request ended.
 */
public class InstallShortcutBroadcastUtils {
    public static final String ACTION_INSTALL_SHORTCUT_RESULT = "com.miui.home.action.INSTALL_SHORTCUT_RESULT";

    public enum Result {
        SUCCEED, FAILED, DUPLICATE
    }

    public static void sendFailedBroadcast(Context context, String senderPackageName) {
        sendBroadcastToSenderAppAsync(context, senderPackageName, null, Result.FAILED);
    }

    /** The result goes to the sender's package only, off the main thread. */
    public static void sendBroadcastToSenderAppAsync(Context context, String senderPackageName, Parcelable shortcutIntent, Result result) {
        // A null or empty sender leaves nobody to address, so nothing is sent and no background
        // work is posted.
        if (TextUtils.isEmpty(senderPackageName)) {
            return;
        }
        Intent intent = new Intent(ACTION_INSTALL_SHORTCUT_RESULT);
        intent.setPackage(senderPackageName);
        // The extra holds the name, such as "DUPLICATE", so receivers compare strings rather than
        // ordinals.
        intent.putExtra("result", result.name());
        if (shortcutIntent != null) {
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        }
        BackgroundThread.post(() -> context.sendBroadcast(intent));
    }
}
