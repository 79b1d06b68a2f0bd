package com.miui.home.launcher.install;

import android.content.Context;
import android.content.pm.PackageInstaller;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.miui.home.launcher.progress.ProgressManager;
import com.miui.home.launcher.progress.ProgressUpdateParams;

/**
 * Follows the system installer's sessions (Android 5 and later): an app being installed shows
 * its progress on a download icon, as a store's progress broadcast would, until it is installed.
 */
public class PackageInstallerCompatVL extends PackageInstaller.SessionCallback {
    private final Context mContext;
    private final PackageInstaller mInstaller;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<String> mSessionPackages = new SparseArray<>();

    public PackageInstallerCompatVL(Context context) {
        mContext = context.getApplicationContext();
        mInstaller = context.getPackageManager().getPackageInstaller();
    }

    public void register() {
        mInstaller.registerSessionCallback(this, mHandler);
    }

    public void unregister() {
        mInstaller.unregisterSessionCallback(this);
    }

    /** Hands the session's app, its percent and the installer on, on the main thread. */
    private void sendUpdate(int sessionId, float progress) {
        PackageInstaller.SessionInfo info = mInstaller.getSessionInfo(sessionId);
        if (info == null || info.getAppPackageName() == null) {
            return;
        }
        mSessionPackages.put(sessionId, info.getAppPackageName());
        String installer = info.getInstallerPackageName() == null ? "" : info.getInstallerPackageName();
        mHandler.post(new SendUpdateRunnable(this, info.getAppPackageName(), (int) (progress * 100), installer));
    }

    public void _lambda$sendUpdate$0$PackageInstallerCompatVL(String packageName, int percent, String installer) {
        ProgressManager.getManager(mContext).getProcessor().updateProgress(new ProgressUpdateParams(packageName, installer, percent));
    }

    @Override
    public void onCreated(int sessionId) {
        sendUpdate(sessionId, 0f);
    }

    @Override
    public void onBadgingChanged(int sessionId) {
    }

    @Override
    public void onActiveChanged(int sessionId, boolean active) {
    }

    @Override
    public void onProgressChanged(int sessionId, float progress) {
        sendUpdate(sessionId, progress);
    }

    /** A failed install takes its icon away; a finished one leaves that to the package-added broadcast. */
    @Override
    public void onFinished(int sessionId, boolean success) {
        String packageName = mSessionPackages.get(sessionId);
        mSessionPackages.remove(sessionId);
        if (!success && packageName != null) {
            ProgressManager.getManager(mContext).getProcessor().removeProgress(packageName);
        }
    }
}
