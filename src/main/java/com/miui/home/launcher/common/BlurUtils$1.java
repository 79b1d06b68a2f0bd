/*
 * Animator listener that clears BlurUtils' shared end runnable once the animation ends.
 */
package com.miui.home.launcher.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BlurUtils$1 extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animator) {
        BlurUtils.sEndRunnable = null;
    }
}
