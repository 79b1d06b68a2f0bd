package com.miui.home.launcher.overlay.feed;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.overlay.LauncherOverlayCallbacks;
import com.miui.home.launcher.overlay.OverlayLauncherClient;
import com.miui.launcher.overlay.client.LauncherClientCallback;

import java.lang.ref.WeakReference;

/**
 * The client of the content centre's feed (the overlay service of the com.miui.newhome app), the
 * overlay a swipe up on the home screen opens. Each start reads the user's feed level off the main
 * thread and connects only at level 0, while the slide-up gesture opens the feed and the client
 * is enabled. As the launcher's overlay it passes the swipe on and the feed's progress back.
 */
public class FeedLauncherClient extends OverlayLauncherClient {
    public static final String FEED_PACKAGE = "com.miui.newhome";
    private int mUserLevel;
    private LauncherOverlayCallbacks mOverlayCallbacks;

    public FeedLauncherClient(Launcher launcher) {
        this(launcher, new ProgressCallback());
    }

    private FeedLauncherClient(Launcher launcher, ProgressCallback callback) {
        super(launcher, new ClientOptions(1), callback);
        callback.mClient = this;
    }

    /** Hands the feed's open progress to the overlay callbacks (the transition controller). */
    private static class ProgressCallback implements LauncherClientCallback {
        FeedLauncherClient mClient;

        @Override
        public void onOverlayScrollChanged(float progress) {
            if (mClient.mOverlayCallbacks != null) {
                mClient.mOverlayCallbacks.onScrollChanged(progress);
            }
        }

        @Override
        public void onServiceStateChanged(boolean overlayAttached) {
        }
    }

    @Override
    protected String getServicePackage() {
        return FEED_PACKAGE;
    }

    @Override
    public void onStart() {
        mHasTryReconnect = false;
        BackgroundThread.post(new FeedLauncherClient$2(this));
    }

    static WeakReference<Launcher> getLauncherRef(FeedLauncherClient client) {
        return client.mLauncher;
    }

    static WeakReference<Launcher> getLauncherWeakRef(FeedLauncherClient client) {
        return client.mLauncher;
    }

    static void setUserLevel(FeedLauncherClient client, int userLevel) {
        client.mUserLevel = userLevel;
    }

    static int getUserLevel(FeedLauncherClient client) {
        return client.mUserLevel;
    }

    /** The slide-up gesture opens the feed. */
    static boolean isConnectEnabled(FeedLauncherClient client) {
        Launcher launcher = client.mLauncher.get();
        return launcher != null && launcher.getLauncherGestureController().isSupportGestureOpenHomeFeed();
    }

    static boolean isOverlayEnabled(FeedLauncherClient client) {
        return client.isEnable();
    }

    @Override
    public void setOverlayCallbacks(LauncherOverlayCallbacks callbacks) {
        mOverlayCallbacks = callbacks;
    }
}
