package com.miui.home.launcher.common;

import android.view.animation.Interpolator;

/**
 * Easing curves for animations, by family (how the speed changes) and end (out: fast first,
 * slowing to a stop).
 */
public class Ease {
    public static class Cubic {
        public static final Interpolator easeOut = t -> {
            float u = t - 1f;
            return u * u * u + 1f;
        };
    }

    public static class Sine {
        public static final Interpolator easeOut = t -> (float) Math.sin(t * (Math.PI / 2));
    }
}
