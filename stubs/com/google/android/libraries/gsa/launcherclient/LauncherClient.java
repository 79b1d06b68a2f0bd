// Stand-in for the Google app's launcher-client library (not served by any registry): it hands
// the connection to the overlay service on to the launcher's own overlay client, always
// enabled, and passes the overlay's progress and attach state to the callbacks (no hotword).
package com.google.android.libraries.gsa.launcherclient;

import android.app.Activity;

import com.miui.launcher.overlay.client.LauncherClientCallback;

public class LauncherClient extends com.miui.launcher.overlay.client.LauncherClient {
    public LauncherClient(Activity activity, LauncherClientCallbacks callbacks) {
        super(activity, new ClientOptions(1), new LauncherClientCallback() {
            @Override
            public void onOverlayScrollChanged(float progress) {
                callbacks.onOverlayScrollChanged(progress);
            }

            @Override
            public void onServiceStateChanged(boolean overlayAttached) {
                callbacks.onServiceStateChanged(overlayAttached, false);
            }
        });
    }
}
