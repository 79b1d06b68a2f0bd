package com.miui.home.launcher.overlay;

/**
 * Told how far the overlay is open: 0 closed, 1 fully open.
 */
public interface LauncherOverlayCallbacks {
    void onScrollChanged(float progress);
}
