/*
 * Extends the overlay service's launcher client so it also acts as the launcher's overlay, driving
 * the service's move calls from workspace scrolling. The lowest bit of the client options marks
 * the client as enabled, and setting options with that bit reconnects at once. When the service
 * reports detachment, onServiceDisconnected schedules at most one reconnect attempt per start,
 * gated on the launcher having been resumed and on free memory checked on a background thread.
 * onStart clears that one-shot flag so a later start may try again.
 */
package com.miui.home.launcher.overlay;

import com.miui.daemon.performance.PerfShielderManager;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.common.AsyncTaskRunnable;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.launcher.overlay.client.LauncherClient;
import com.miui.launcher.overlay.client.LauncherClientCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;

import miui.util.HardwareInfo;

public class OverlayLauncherClient extends LauncherClient implements LauncherOverlay {
    protected boolean mWasOverlayAttached = false;
    /**
     * A weak reference, so this client does not by itself keep the launcher from being collected.
     */
    protected WeakReference<Launcher> mLauncher;
    /**
     * One-shot guard: set when a reconnect attempt is scheduled, cleared in onStart.
     */
    protected boolean mHasTryReconnect;

    public OverlayLauncherClient(Launcher launcher, ClientOptions clientOptions, LauncherClientCallback launcherClientCallback) {
        super(launcher, clientOptions, launcherClientCallback);
        mLauncher = new WeakReference<>(launcher);
    }

    protected boolean isEnable() {
        // Tests only the lowest option bit: options 3 give true, options 2 give false.
        return (getOptions() & 1) != 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        mHasTryReconnect = false;
    }

    @Override
    public void setClientOptions(ClientOptions clientOptions) {
        super.setClientOptions(clientOptions);
        if (isEnable()) {
            reconnect();
        }
    }

    protected void onServiceDisconnected() {
        // All conditions must hold; the flag is set before posting, so further disconnects before
        // the next onStart queue no more attempts.
        if (!mHasTryReconnect && isEnable() && mLauncher != null && mLauncher.get().hasBeenResumed()) {
            mHasTryReconnect = true;
            BackgroundThread.post(new AsyncTaskRunnable<Boolean>() {
                @Override
                protected Boolean doInBackground() {
                    // Only reconnect when more than 10% of physical memory is free
                    long totalMemory = HardwareInfo.getTotalPhysicalMemory();
                    // Free memory as a share of the total: 300 free of 4000 is 0.075, so no
                    // reconnect; 500 of 4000 is 0.125, so it reconnects.
                    return PerfShielderManager.getFreeMemory() * 1.0f / totalMemory > 0.1f;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if (result) {
                        // Runs after the background check; a false result skips the reconnect, and
                        // disconnect handling makes no further try until onStart clears the flag.
                        reconnect();
                    }
                }
            });
        }
    }

    protected final void onServiceStateChanged(boolean overlayAttached) {
        // Acts only on changes, and only a change from attached to detached starts the reconnect
        // path.
        if (overlayAttached != mWasOverlayAttached) {
            mWasOverlayAttached = overlayAttached;
            if (!overlayAttached) {
                onServiceDisconnected();
            }
        }
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    // As the launcher's overlay: the workspace's scroll moves the overlay through the service.

    @Override
    public void onScrollInteractionBegin() {
        startMove();
    }

    @Override
    public void onScrollChange(float progress, boolean rtl) {
        updateMove(progress);
    }

    @Override
    public void onScrollInteractionEnd() {
        endMove();
    }

    @Override
    public void setOverlayCallbacks(LauncherOverlayCallbacks callbacks) {
    }

    @Override
    public void onSharedOverlaySwitchInitiated() {
    }

    @Override
    public void setAlphaAndScale(float alpha, float scale) {
    }

    @Override
    public boolean isGoogleOverlay() {
        return false;
    }

    @Override
    public int getServerVersion() {
        return 0;
    }
}
