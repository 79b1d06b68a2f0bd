package com.miui.home.launcher.compat;

import android.view.animation.Interpolator;

/** Back ease-out: overshoots the end a little and settles on it. */
class UserPresentLoadingAnimation$BackEaseOutInterpolator implements Interpolator {
    static final UserPresentLoadingAnimation$BackEaseOutInterpolator sInstance = new UserPresentLoadingAnimation$BackEaseOutInterpolator();
    private static final float OVERSHOOT = 1.70158f;

    @Override
    public float getInterpolation(float t) {
        float u = t - 1.0f;
        return (u * u * (((OVERSHOOT + 1.0f) * u) + OVERSHOOT)) + 1.0f;
    }
}
