package com.miui.home.recents.util;

import android.animation.AnimatorSet;

import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;

/**
 * Makes the launcher's side of a remote window animation for the windows taking part.
 */
public interface RemoteAnimationProvider {
    /** Layers of the boosted side (opening or closing windows) start here, above all others. */
    int Z_BOOST_BASE = 800570000;

    AnimatorSet createWindowAnimation(RemoteAnimationTargetCompat[] targets);

    /** Windows of the boosted mode go above the rest, each keeping its own order. */
    static int getLayer(RemoteAnimationTargetCompat target, int boostModeTarget) {
        return target.mode == boostModeTarget ? Z_BOOST_BASE + target.prefixOrderIndex : target.prefixOrderIndex;
    }
}
