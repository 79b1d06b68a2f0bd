package com.miui.home.launcher.gadget;

import android.content.Context;
import android.net.Uri;

import com.miui.home.launcher.LauncherModel;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.MainThreadExecutor;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.widget.MIUIWidgetCompat;

/**
 * Fetches a MAML widget's package off the main thread and installs it; the widget then shows it
 * (and its row keeps its path). A failed fetch leaves the widget pending.
 */
public class MaMlUtil$MaMlDownloadReceiver {
    private final MaMlUtil$MaMlDownloadParams mParams;

    public MaMlUtil$MaMlDownloadReceiver(MaMlUtil$MaMlDownloadParams params) {
        mParams = params;
    }

    public void startMaMlDownload(Context context) {
        BackgroundThread.post(() -> {
            boolean installed = mParams.url != null && MIUIWidgetCompat.installMaMlFromExternal(context, Uri.parse(mParams.url), mParams.info.productId, mParams.info.versionCode);
            new MainThreadExecutor().execute(() -> onDownloaded(context, installed));
        });
    }

    private void onDownloaded(Context context, boolean installed) {
        if (!installed) {
            return;
        }
        mParams.info.resPath = MIUIWidgetCompat.getMaMlResPath(mParams.info);
        LauncherModel.updateItemInDatabase(context, mParams.info);
        MIUIWidgetBasicInfo.UpgradeListener view = mParams.info.getUpgradeListener();
        if (view != null) {
            view.onUpgrade(mParams.info.versionCode, mParams.info.versionCode);
        }
    }
}
