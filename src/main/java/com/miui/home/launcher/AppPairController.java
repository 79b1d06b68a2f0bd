package com.miui.home.launcher;

import com.android.systemui.shared.recents.system.SyncRtSurfaceTransactionApplierCompat;

/**
 * The opening of an app pair from its home-screen icon: while its own animation runs, it moves
 * the second app's window (the last surface of an app-open animation) itself.
 */
public class AppPairController {
    private boolean mAppPairAnimating;

    /** True when the pair's animation takes this surface over (the caller then leaves it alone). */
    public boolean beginAppPairAnimation(SyncRtSurfaceTransactionApplierCompat.SurfaceParams param) {
        return this.mAppPairAnimating && param.surface != null;
    }
}
