/*
 * Both entry points call fastBlur. It cancels any blur animation still running, then either sets
 * the target ratio at once or animates from the last applied ratio to it. applyBlur stores every
 * ratio it applies, so a new animation starts where the last one stopped. All of this state is
 * static and shared by every call.
 */
package com.miui.home.launcher.common;

import android.animation.ValueAnimator;

import com.miui.home.launcher.Launcher;

/**
 * Blurs the launcher's window behind what opens over the home screen (the folder picker): the
 * ratio, 0 (none) to 1 (full), sets the window's background blur radius.
 */
public class BlurUtils {
    /**
     * Radius at ratio 1.
     */
    private static final int MAX_BLUR_RADIUS = 100;
    static Runnable sEndRunnable;
    private static ValueAnimator sBlurAnimator;
    private static float sBlurRatio;

    public static void fastBlurWhenEnterFolderPicker(Launcher launcher, float ratio, boolean animate, int duration) {
        fastBlur(launcher, ratio, animate, duration);
    }

    public static void fastBlurWhenExitFolderPicker(Launcher launcher, float ratio, boolean animate, int duration) {
        fastBlur(launcher, ratio, animate, duration);
    }

    private static void fastBlur(Launcher launcher, float ratio, boolean animate, int duration) {
        // Cancelling first keeps two animators from writing the radius at once.
        if (sBlurAnimator != null) {
            sBlurAnimator.cancel();
        }
        if (!animate) {
            applyBlur(launcher, ratio);
            return;
        }
        // Starts from sBlurRatio, the last applied value, not from zero.
        sBlurAnimator = ValueAnimator.ofFloat(sBlurRatio, ratio);
        sBlurAnimator.setDuration(duration);
        sBlurAnimator.addUpdateListener(animation -> applyBlur(launcher, (Float) animation.getAnimatedValue()));
        sBlurAnimator.addListener(new BlurUtils$1());
        sBlurAnimator.start();
    }

    private static void applyBlur(Launcher launcher, float ratio) {
        sBlurRatio = ratio;
        // Example: ratio 0.37 gives radius 37; ratio 0.005 gives round(0.5), which is 1.
        launcher.getWindow().setBackgroundBlurRadius(Math.round(ratio * MAX_BLUR_RADIUS));
    }
}
