/*
 * Helpers for downloading MaML content. A non-cancelable warning dialog lets the user confirm or
 * decline a download and passes the choice to a DownloadDialogCallback, saving a preference when
 * its checkbox is ticked. startMaMlDownload hands the parameters to a new download receiver. An
 * offline notification broadcast carries JSON data to one package.
 */
package com.miui.home.launcher.gadget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.MainThreadExecutor;
import com.miui.home.launcher.widget.WidgetSettingHelper;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import miui.home.lib.dialog.AlertDialog;

import miuix.os.Build;

public class MaMlUtil {
    private static final ConcurrentHashMap<String, List<MaMlUtil$MaMlDownloadReceiver>> sDownloads = new ConcurrentHashMap();
    private static final MainThreadExecutor sMainThreadExecutor = new MainThreadExecutor();

    public interface DownloadDialogCallback {
        void onCancel();

        void onSure();
    }

    public static void sendOfflineNotification(String jsonData) {
        Intent intent = new Intent("com.miui.home.ACTION_OFFLINE_MAML_NOTIFICATION");
        intent.putExtra("OFFLINE_MAML_BEAN_JSON_DATA", jsonData);
        // Limits delivery to the assistant package, so only that app's receivers get the JSON.
        intent.setPackage("com.miui.personalassistant");
        Application.getInstance().sendBroadcast(intent);
    }

    /**
     * The size in the message is minSize divided by 1024 with integer division, so 2048 shows as 2
     * and 1023 as 0. The checkbox text is formatted with 10. The negative label depends on the
     * launcher build flag. Because the dialog is not cancelable, the user must press one of the
     * two buttons.
     */
    public static void showDownloadMaMlWarningDialog(Context context, long minSize, DownloadDialogCallback callback) {
        new AlertDialog.Builder(context).setCancelable(false).setTitle(2131821224).setMessage(context.getString(2131821223, new Object[]{String.valueOf(minSize / 1024)})).setCheckBox(true, context.getString(2131821221, new Object[]{Integer.valueOf(10)})).setNegativeButton(Build.IS_MMETMA_LAUNCHER ? 2131821219 : 2131821220, (dialog, which) -> onWarningDialogNegative(callback, dialog, which)).setPositiveButton(2131821222, (dialog, which) -> onWarningDialogPositive(callback, dialog, which)).create().show();
    }

    /**
     * The cast holds only for dialogs built by the builder above. A ticked box stores an
     * only-Wi-Fi wait time before the callback's onCancel runs.
     */
    static void onWarningDialogNegative(DownloadDialogCallback callback, DialogInterface dialog, int which) {
        if (((AlertDialog) dialog).isChecked()) {
            WidgetSettingHelper.getInstance().setMamlDownloadOnlyWifiWaitTime();
        }
        callback.onCancel();
    }

    /**
     * A ticked box stores never-warn before onSure runs, so the stored setting is in place when
     * the download starts.
     */
    static void onWarningDialogPositive(DownloadDialogCallback callback, DialogInterface dialog, int which) {
        if (((AlertDialog) dialog).isChecked()) {
            WidgetSettingHelper.getInstance().setMamlDownloadNeverWarn();
        }
        callback.onSure();
    }

    public static void startMaMlDownload(Context context, MaMlUtil$MaMlDownloadParams params) {
        // The receiver gets the application context rather than the caller's context.
        new MaMlUtil$MaMlDownloadReceiver(params).startMaMlDownload(context.getApplicationContext());
    }
}
