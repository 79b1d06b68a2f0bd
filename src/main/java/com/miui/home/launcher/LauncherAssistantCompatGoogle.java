package com.miui.home.launcher;

import com.miui.home.launcher.overlay.LauncherOverlayGoogle;

/**
 * The minus-one screen as Google's feed: its overlay and client are made with the launcher, and the
 * client binds the feed's service once the launcher's own creation has run.
 */
public class LauncherAssistantCompatGoogle extends LauncherAssistantCompat {
    private final Launcher mLauncher;
    private com.google.android.libraries.gsa.launcherclient.LauncherClient mClient;

    public LauncherAssistantCompatGoogle(Launcher launcher) {
        mLauncher = launcher;
    }

    public com.google.android.libraries.gsa.launcherclient.LauncherClient onCreate() {
        LauncherOverlayGoogle overlay = new LauncherOverlayGoogle(mLauncher);
        mClient = new com.google.android.libraries.gsa.launcherclient.LauncherClient(mLauncher, overlay);
        overlay.setClient(mClient);
        mLauncher.getHandler().post(new LauncherAssistantCompatGoogleRunnable(this));
        return mClient;
    }

    public void _lambda$onCreate$0$LauncherAssistantCompatGoogle() {
        if (!mLauncher.isDestroyed()) {
            mClient.connect();
        }
    }
}
