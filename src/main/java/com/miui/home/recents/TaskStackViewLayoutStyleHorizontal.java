package com.miui.home.recents;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.miui.home.launcher.anim.Interpolators;

/**
 * The one-row layout of the recents cards and its animations.
 */
public class TaskStackViewLayoutStyleHorizontal {
    private static final long DISMISS_DURATION = 300;

    /** A card swiped up in the row shrinks to the given scale and fades out. */
    public static ObjectAnimator createScaleDismissAnimation(View view, float toScale) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, toScale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, toScale),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f));
        anim.setInterpolator(Interpolators.EASE_IN_OUT);
        anim.setDuration(DISMISS_DURATION);
        return anim;
    }
}
