/*
 * Animator update listener that passes each frame's ValueAnimator to
 * _lambda$deleteSelf$1$FolderIcon on the stored FolderIcon, once per animation update.
 */
package com.miui.home.launcher;

import android.animation.ValueAnimator;

public final class FolderIconDeleteUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FolderIcon f$0;

    public FolderIconDeleteUpdateListener(FolderIcon folderIcon) {
        this.f$0 = folderIcon;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.f$0._lambda$deleteSelf$1$FolderIcon(valueAnimator);
    }
}
