package com.miui.home.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miui.home.launcher.util.ViewCompat;

/**
 * Mirrors the folder open/close animation into mIsFolderAnimating and forwards both events to the
 * folder's own listener.
 */
class Launcher$13 extends AnimatorListenerAdapter {
    final Launcher launcher;

    Launcher$13(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // Cleared before forwarding, so the flag is already false when the folder's listener runs.
        this.launcher.mIsFolderAnimating = false;
        this.launcher.mFolderCling.getFolder().getOpenCloseAnimatorListenerAdapter().onAnimationEnd(animator);
        ViewCompat.notifyChildOfDragStart(this.launcher.mFolderCling);
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        this.launcher.mIsFolderAnimating = true;
        this.launcher.mFolderCling.getFolder().getOpenCloseAnimatorListenerAdapter().onAnimationStart(animator);
    }
}
