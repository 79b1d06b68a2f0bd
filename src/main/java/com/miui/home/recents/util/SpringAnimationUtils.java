package com.miui.home.recents.util;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.miui.home.recents.views.TaskView;
import com.miui.home.recents.views.TaskViewThumbnail;

/**
 * Starts and stops the springs of the task cards.
 */
public class SpringAnimationUtils {
    private static final SpringAnimationUtils sInstance = new SpringAnimationUtils();

    public static SpringAnimationUtils getInstance() {
        return sInstance;
    }

    public void cancelAllSpringAnimation(SpringAnimationImpl springAnimationImpl) {
        if (springAnimationImpl == null) {
            return;
        }
        for (SpringAnimation animation : springAnimationImpl.getAll()) {
            animation.cancel();
        }
    }

    /**
     * Springs a card back to rest after a swipe that did not dismiss it: horizontal swipes move it
     * back, vertical ones also restore its scale and alpha. The end action runs when the
     * translation spring settles; null when the card is already at rest.
     */
    public SpringAnimation startTaskViewSnapAnim(TaskView taskView, boolean horizontal, Runnable endAction) {
        SpringAnimationImpl impl = taskView.getSpringAnimationImpl();
        SpringAnimation translation = horizontal ? impl.getTranslationXSpringAnim() : impl.getTranslationYSpringAnim();
        float current = horizontal ? taskView.getTranslationX() : taskView.getTranslationY();
        if (current == 0.0f && taskView.getScaleX() == 1.0f && taskView.getAlpha() == 1.0f) {
            return null;
        }
        translation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                animation.removeEndListener(this);
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        translation.animateToFinalPosition(0.0f);
        if (!horizontal) {
            impl.getScaleXSpringAnim().animateToFinalPosition(1.0f);
            impl.getScaleYSpringAnim().animateToFinalPosition(1.0f);
            impl.getAlphaSpringAnim().animateToFinalPosition(1.0f);
        }
        return translation;
    }

    public void onLaunchTaskSucceeded(TaskViewThumbnail thumbnail) {
        thumbnail.reset();
    }

    public void onShowTaskMenu(TaskViewThumbnail thumbnail) {
        thumbnail.animate().scaleX(0.95f).scaleY(0.95f).setDuration(200).start();
    }

    public void onScaleDownMenuMode(TaskViewThumbnail thumbnail) {
        thumbnail.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
    }
}
