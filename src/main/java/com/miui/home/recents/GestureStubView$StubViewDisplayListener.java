/*
 * Re-runs the stub view's rotation handling when a display changes; displays being added or
 * removed are ignored.
 */
package com.miui.home.recents;

import android.hardware.display.DisplayManager;
import android.util.Log;

class StubViewDisplayListener implements DisplayManager.DisplayListener {
    final GestureStubView gestureStubView;

    StubViewDisplayListener(GestureStubView gestureStubView) {
        this.gestureStubView = gestureStubView;
    }

    public void onDisplayAdded(int displayId) {
    }

    public void onDisplayRemoved(int displayId) {
    }

    public void onDisplayChanged(int displayId) {
        Log.w("GestureStubView", "onDisplayChanged");
        // Any display id triggers this, not only the view's own display.
        this.gestureStubView.adaptRotation(true);
    }
}
