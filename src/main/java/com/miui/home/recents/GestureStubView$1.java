/*
 * Reports the touchable area of the GestureStubView window whenever insets are computed. While
 * mKeepHidden is set the area is empty; otherwise it is the view's own rectangle.
 */
package com.miui.home.recents;

import android.graphics.Region;

import com.android.systemui.shared.recents.touchableRegion.InternalInsetsInfoCompat;
import com.android.systemui.shared.recents.touchableRegion.OnComputeInternalInsetsListenerCompat;

class GestureStubView$1 extends OnComputeInternalInsetsListenerCompat {
    final GestureStubView gestureStubView;

    GestureStubView$1(GestureStubView gestureStubView) {
        this.gestureStubView = gestureStubView;
    }

    @Override
    public void onComputeInternalInsets(InternalInsetsInfoCompat inoutInfo) {
        inoutInfo.setTouchableInsets(3);
        if (this.gestureStubView.mKeepHidden) {
            // An empty region means no part of the window takes touches.
            inoutInfo.setTouchableRegion(new Region(0, 0, 0, 0));
        } else {
            // The bounds are in parent coordinates: left and top, then left plus width and top
            // plus height.
            inoutInfo.setTouchableRegion(new Region(this.gestureStubView.getLeft(), this.gestureStubView.getTop(), this.gestureStubView.getLeft() + this.gestureStubView.getWidth(), this.gestureStubView.getTop() + this.gestureStubView.getHeight()));
        }
    }
}
