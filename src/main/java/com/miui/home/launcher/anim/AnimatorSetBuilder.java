/*
 * Keeps animators in the order added and hands them all to an AnimatorSet that starts them
 * together.
 */
package com.miui.home.launcher.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects animations to play together.
 */
public class AnimatorSetBuilder {
    private final List<Animator> mAnimations = new ArrayList<>();

    public void play(Animator animator) {
        mAnimations.add(animator);
    }

    /**
     * Each call makes a new set from every animator added so far.
     */
    public AnimatorSet build() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(mAnimations);
        return set;
    }
}
