// Stand-in for the Google app's launcher-client library (not served by any registry): what the
// client tells the launcher about the Google feed overlay.
package com.google.android.libraries.gsa.launcherclient;

import android.graphics.Bitmap;

public interface LauncherClientCallbacks {
    void onOverlayScrollChanged(float progress);

    void onServiceStateChanged(boolean overlayAttached, boolean hotwordActive);

    void onGoogleOverlayIconChanged(Bitmap icon);

    void onGoogleOverlayTransitionComplete();
}
