package com.miui.launcher.overlay.client;

/**
 * The launcher's side of an overlay client: the overlay's open progress and its attach state.
 */
public interface LauncherClientCallback {
    void onOverlayScrollChanged(float progress);

    void onServiceStateChanged(boolean overlayAttached);
}
