package com.miui.home.launcher.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Sets view properties, at once or (AnimatedPropertySetter) as animations of a builder. A view
 * faded to alpha 0 becomes INVISIBLE, and VISIBLE again as soon as it shows.
 */
public class PropertySetter {
    public void setViewAlpha(View view, float alpha, TimeInterpolator interpolator) {
        if (view != null) {
            view.setAlpha(alpha);
            updateVisibility(view);
        }
    }

    static void updateVisibility(View view) {
        if (view.getAlpha() <= 0f && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        } else if (view.getAlpha() > 0f && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static class AnimatedPropertySetter extends PropertySetter {
        private final long mDuration;
        private final AnimatorSetBuilder mBuilder;

        public AnimatedPropertySetter(long duration, AnimatorSetBuilder builder) {
            mDuration = duration;
            mBuilder = builder;
        }

        @Override
        public void setViewAlpha(View view, float alpha, TimeInterpolator interpolator) {
            if (view == null || view.getAlpha() == alpha) {
                return;
            }
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, alpha);
            anim.setDuration(mDuration).setInterpolator(interpolator);
            anim.addUpdateListener(a -> updateVisibility(view));
            // Update listeners run before the frame's alpha is set: the last frame is seen at its end.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    updateVisibility(view);
                }
            });
            mBuilder.play(anim);
        }
    }
}
