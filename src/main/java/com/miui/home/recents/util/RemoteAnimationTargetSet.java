package com.miui.home.recents.util;

import android.view.SurfaceControl;

import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;

import java.util.ArrayList;

/**
 * The windows of one remote animation: all of them (unfilteredApps) and those moving in the
 * animated direction (apps: opening or closing, as targetMode says).
 */
public class RemoteAnimationTargetSet {
    public final RemoteAnimationTargetCompat[] unfilteredApps;
    public final RemoteAnimationTargetCompat[] apps;
    public final int targetMode;

    public RemoteAnimationTargetSet(RemoteAnimationTargetCompat[] targets, int targetMode) {
        ArrayList<RemoteAnimationTargetCompat> filtered = new ArrayList<>();
        if (targets != null) {
            for (RemoteAnimationTargetCompat target : targets) {
                if (target.mode == targetMode) {
                    filtered.add(target);
                }
            }
        }
        this.unfilteredApps = targets;
        this.apps = filtered.toArray(new RemoteAnimationTargetCompat[0]);
        this.targetMode = targetMode;
    }

    public RemoteAnimationTargetCompat getFirstTarget() {
        return this.apps.length > 0 ? this.apps[0] : null;
    }

    /** More than one task window (the split divider does not count). */
    public boolean hasMultiTask() {
        int tasks = 0;
        for (RemoteAnimationTargetCompat target : this.apps) {
            if (!target.isDockDivider()) {
                tasks++;
            }
        }
        return tasks > 1;
    }

    /** Releases the window surfaces handed to the launcher for the animation. */
    public void release() {
        if (this.unfilteredApps == null) {
            return;
        }
        for (RemoteAnimationTargetCompat target : this.unfilteredApps) {
            SurfaceControl surface = target.leash.mSurfaceControl;
            if (surface != null) {
                surface.release();
            }
        }
    }
}
