package com.miui.launcher.overlay.client;

import android.os.Bundle;

/**
 * What the overlay service tells the launcher: how far it is open (0 closed, 1 open), whether
 * it is attached to the launcher's window, and its calls by name (asked with an answer, or
 * invoked without one), such as the widgets dragged from it.
 */
public interface ILauncherOverlayCallback {
    void overlayScrollChanged(float progress);

    void overlayStatusChanged(boolean attached);

    Bundle overlayCall(String method, String reqId, Bundle extras);

    void overlayInvoke(String method, String reqId, Bundle extras);
}
