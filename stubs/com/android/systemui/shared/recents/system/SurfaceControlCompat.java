// Stand-in for the system UI shared library's SurfaceControlCompat: holds a window surface.
package com.android.systemui.shared.recents.system;

import android.view.SurfaceControl;

public class SurfaceControlCompat {
    public final SurfaceControl mSurfaceControl;

    public SurfaceControlCompat(SurfaceControl surfaceControl) {
        this.mSurfaceControl = surfaceControl;
    }
}
