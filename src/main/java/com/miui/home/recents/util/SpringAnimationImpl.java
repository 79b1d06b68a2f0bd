/*
 * Builds five androidx spring animations bound to one TaskView: translation X and Y, scale X and
 * Y, and alpha. All five use damping ratio 0.9 and medium stiffness. Each spring has its own
 * getter, and getAll returns them together for callers in this package that act on every spring at
 * once.
 */
package com.miui.home.recents.util;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.miui.home.recents.views.TaskView;

/**
 * The springs that move one task card: translation, scale and alpha.
 */
public class SpringAnimationImpl {
    private final SpringAnimation mTranslationXSpringAnim;
    private final SpringAnimation mTranslationYSpringAnim;
    private final SpringAnimation mScaleXSpringAnim;
    private final SpringAnimation mScaleYSpringAnim;
    private final SpringAnimation mAlphaSpringAnim;

    /**
     * Each spring is created once per card, so later starts retarget these same objects.
     */
    public SpringAnimationImpl(TaskView taskView) {
        this.mTranslationXSpringAnim = create(taskView, DynamicAnimation.TRANSLATION_X);
        this.mTranslationYSpringAnim = create(taskView, DynamicAnimation.TRANSLATION_Y);
        this.mScaleXSpringAnim = create(taskView, DynamicAnimation.SCALE_X);
        this.mScaleYSpringAnim = create(taskView, DynamicAnimation.SCALE_Y);
        this.mAlphaSpringAnim = create(taskView, DynamicAnimation.ALPHA);
    }

    private static SpringAnimation create(TaskView taskView, DynamicAnimation.ViewProperty property) {
        SpringAnimation animation = new SpringAnimation(taskView, property);
        // A damping ratio of 0.9 is just under critical, so the card settles with very little
        // overshoot.
        animation.setSpring(new SpringForce().setDampingRatio(0.9f).setStiffness(SpringForce.STIFFNESS_MEDIUM));
        return animation;
    }

    public SpringAnimation getTranslationXSpringAnim() {
        return this.mTranslationXSpringAnim;
    }

    public SpringAnimation getTranslationYSpringAnim() {
        return this.mTranslationYSpringAnim;
    }

    public SpringAnimation getScaleXSpringAnim() {
        return this.mScaleXSpringAnim;
    }

    public SpringAnimation getScaleYSpringAnim() {
        return this.mScaleYSpringAnim;
    }

    public SpringAnimation getAlphaSpringAnim() {
        return this.mAlphaSpringAnim;
    }

    /**
     * Builds a new array on every call, in the constructor's order. It is package-private, so only
     * this package gets all five at once.
     */
    SpringAnimation[] getAll() {
        return new SpringAnimation[]{this.mTranslationXSpringAnim, this.mTranslationYSpringAnim, this.mScaleXSpringAnim, this.mScaleYSpringAnim, this.mAlphaSpringAnim};
    }
}
