// Stand-in for the system UI shared library's OnComputeInternalInsetsListenerCompat: the window
// manager asks it for a window's touchable region.
package com.android.systemui.shared.recents.touchableRegion;

public abstract class OnComputeInternalInsetsListenerCompat {
    public abstract void onComputeInternalInsets(InternalInsetsInfoCompat inoutInfo);
}
