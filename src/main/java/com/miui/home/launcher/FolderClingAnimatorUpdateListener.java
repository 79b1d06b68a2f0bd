/*
 * Animator update listener that forwards each frame's ValueAnimator to
 * _lambda$startFolderEnterExitEditModeAnimator$1$FolderCling on the stored FolderCling, so that
 * method runs once per animation update.
 */
package com.miui.home.launcher;

import android.animation.ValueAnimator;

public final class FolderClingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FolderCling f$0;

    public FolderClingAnimatorUpdateListener(FolderCling folderCling) {
        this.f$0 = folderCling;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.f$0._lambda$startFolderEnterExitEditModeAnimator$1$FolderCling(valueAnimator);
    }
}
