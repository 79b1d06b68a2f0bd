/*
 * Adapts the Google launcher client to the launcher's overlay interface. Show, hide and the begin,
 * change and end of a scroll go to the client given through setClient, and scroll progress
 * reported back goes to the registered overlay callbacks. The service's attach state decides
 * whether the launcher holds this object as its overlay at all.
 */
package com.miui.home.launcher.overlay;

import android.graphics.Bitmap;

import com.google.android.libraries.gsa.launcherclient.LauncherClient;
import com.google.android.libraries.gsa.launcherclient.LauncherClientCallbacks;
import com.miui.home.launcher.Launcher;

public class LauncherOverlayGoogle implements LauncherClientCallbacks, LauncherOverlay {
    private LauncherClient mClient;
    private final Launcher mLauncher;
    private LauncherOverlayCallbacks mLauncherOverlayCallbacks;
    /**
     * Last attach state seen, starting detached, so only real changes reach the launcher.
     */
    private boolean mWasOverlayAttached = false;

    public LauncherOverlayGoogle(Launcher launcher) {
        mLauncher = launcher;
    }

    @Override
    public void onGoogleOverlayIconChanged(Bitmap icon) {

    }

    @Override
    public void onGoogleOverlayTransitionComplete() {

    }

    @Override
    public void setOverlayCallbacks(LauncherOverlayCallbacks callbacks) {
        mLauncherOverlayCallbacks = callbacks;
    }

    /**
     * Progress is dropped until setOverlayCallbacks has registered a receiver.
     */
    public void onOverlayScrollChanged(float progress) {
        if (mLauncherOverlayCallbacks != null) {
            mLauncherOverlayCallbacks.onScrollChanged(progress);
        }
    }

    @Override
    public void showOverlay(boolean animate) {
        // Needs setClient to have run first, since the constructor leaves mClient unset.
        mClient.showOverlay(animate);
    }

    @Override
    public void hideOverlay(boolean animate) {
        mClient.hideOverlay(animate);
    }

    public void onScrollChange(float progress, boolean rtl) {
        mClient.updateMove(progress);
    }

    public void onScrollInteractionBegin() {
        mClient.startMove();
    }

    public void onScrollInteractionEnd() {
        mClient.endMove();
    }

    @Override
    public void onSharedOverlaySwitchInitiated() {

    }

    @Override
    public void setAlphaAndScale(float alpha, float scale) {

    }

    @Override
    public boolean isGoogleOverlay() {
        return true;
    }

    @Override
    public int getServerVersion() {
        return 0;
    }

    public void setClient(LauncherClient client) {
        mClient = client;
    }

    @Override
    public void onServiceStateChanged(boolean overlayAttached, boolean hotwordActive) {
        if (overlayAttached != mWasOverlayAttached) {
            mWasOverlayAttached = overlayAttached;
            // Registers this object on attach and clears it with null on detach; repeats of the
            // same state are filtered by the check above.
            mLauncher.setLauncherOverlay(overlayAttached ? this : null);
        }
    }
}
