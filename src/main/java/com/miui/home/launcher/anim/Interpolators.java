/*
 * Shares single interpolator instances as constants.
 */
package com.miui.home.launcher.anim;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * The interpolators the launcher's animations share.
 */
public class Interpolators {
    public static final Interpolator LINEAR = new LinearInterpolator();
    /**
     * A cubic Bézier curve through (0.42, 0) and (0.58, 1): slow at both ends, fast in the middle.
     */
    public static final Interpolator EASE_IN_OUT = new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
}
