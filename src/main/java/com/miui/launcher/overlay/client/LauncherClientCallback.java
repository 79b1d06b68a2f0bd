package com.miui.launcher.overlay.client;

import android.os.Bundle;

/**
 * The launcher's side of an overlay client: the overlay's open progress, its attach state and
 * its calls by name (on the overlay's thread).
 */
public interface LauncherClientCallback {
    void onOverlayScrollChanged(float progress);

    void onServiceStateChanged(boolean overlayAttached);

    /** A call the launcher does not handle gets no answer. */
    default Bundle onOverlayCall(String method, String reqId, Bundle extras) {
        return null;
    }

    default void onOverlayInvoke(String method, String reqId, Bundle extras) {
    }
}
