/*
 * Moves a screen vertically by each integer value of an animator and stretches the uninstall
 * dialog's height to that same value, so both move together.
 */
package com.miui.home.launcher;

class DropTargetBar$1 implements android.animation.ValueAnimator.AnimatorUpdateListener {
	final DropTargetBar dropTargetBar;
	
	DropTargetBar$1(DropTargetBar dropTargetBar) {
		this.dropTargetBar = dropTargetBar;
		return;
	}
	
	public void onAnimationUpdate(android.animation.ValueAnimator animator) {
		// The animator must produce Integer values; one cast value drives both the translation and
		// the dialog height.
		int value = ((Integer) animator.getAnimatedValue()).intValue();
		DropTargetBar._access$400(this.dropTargetBar).getScreen().setTranslationY(((float) value));
		DropTargetBar._access$500(this.dropTargetBar).getUninstallDialog().stretctHeightTo(value);
		return;
	}
}
