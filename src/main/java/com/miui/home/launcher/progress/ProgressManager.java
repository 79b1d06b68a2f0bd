package com.miui.home.launcher.progress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Follows the install progress that app stores broadcast for the apps they download: each
 * package gets a progress icon on the home screen until its app is installed.
 */
public class ProgressManager extends BroadcastReceiver {
    public static final String ACTION_PROGRESS_UPDATE = "android.intent.action.APPLICATION_PROGRESS_UPDATE";
    /** Sent to a store to ask it to broadcast the progress of the package again. */
    public static final String ACTION_PROGRESS_QUERY = "android.intent.action.APPLICATION_PROGRESS_QUERY";

    private static ProgressManager sManager;
    private final ApplicationProgressProcessor mProcessor;

    private ProgressManager(Context context) {
        mProcessor = new ApplicationProgressProcessor(context.getApplicationContext());
    }

    public static synchronized ProgressManager getManager(Context context) {
        if (sManager == null) {
            sManager = new ProgressManager(context);
        }
        return sManager;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ACTION_PROGRESS_UPDATE), Context.RECEIVER_EXPORTED);
        IntentFilter installed = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        installed.addDataScheme("package");
        context.registerReceiver(this, installed, Context.RECEIVER_EXPORTED);
        mProcessor.queryAllProgress();
    }

    public ApplicationProgressProcessor getProcessor() {
        return mProcessor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ProgressManager$_lancet.com_miui_home_launcher_aop_BroadcastReceiverHooker_onReceive(this, context, intent);
    }

    final void onReceive$___twin___(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
            onAppInstalled(intent.getData().getSchemeSpecificPart());
            return;
        }
        if (!ACTION_PROGRESS_UPDATE.equals(intent.getAction())) {
            return;
        }
        List<ProgressUpdateParams> updates = ProgressUpdateParams.Companion.createFromIntent(intent);
        for (ProgressUpdateParams params : updates) {
            mProcessor.updateProgress(params);
        }
    }

    /** Asks the stores to send the package's progress again. */
    public void queryProgressByBroadcast(Context context, String packageName, String[] servers) {
        for (String server : servers) {
            Intent query = new Intent(ACTION_PROGRESS_QUERY).setPackage(server);
            query.putExtra("android.intent.extra.update_progress_key", new String[]{packageName});
            context.sendBroadcast(query);
        }
    }

    /** The app of the package is installed: its progress icon is done. */
    public void onAppInstalled(String packageName) {
        new Handler(Looper.getMainLooper()).post(new ProgressManagerRunnable(this, packageName));
    }

    public void handleAppInProgressInstalled(String packageName) {
        mProcessor.removeProgress(packageName);
    }
}
