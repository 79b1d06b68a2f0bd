package com.miui.launcher.overlay.client;

/**
 * What the overlay service tells the launcher: how far it is open (0 closed, 1 open) and whether
 * it is attached to the launcher's window.
 */
public interface ILauncherOverlayCallback {
    void overlayScrollChanged(float progress);

    void overlayStatusChanged(boolean attached);
}
