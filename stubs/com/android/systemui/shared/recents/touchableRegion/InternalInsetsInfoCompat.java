// Stand-in for the system UI shared library's InternalInsetsInfoCompat: holds what a window
// reports as its touchable part (ViewTreeObserver.InternalInsetsInfo on the device).
package com.android.systemui.shared.recents.touchableRegion;

import android.graphics.Region;

public class InternalInsetsInfoCompat {
    private int mTouchableInsets;
    private final Region mTouchableRegion = new Region();

    public void setTouchableInsets(int touchableInsets) {
        mTouchableInsets = touchableInsets;
    }

    public void setTouchableRegion(Region region) {
        mTouchableRegion.set(region);
    }
}
