/*
 * Update listener that fades a Folder's title text against another element, and dims the content
 * while editing.
 */
package com.miui.home.launcher;

class Folder$1 implements android.animation.ValueAnimator.AnimatorUpdateListener {
	final Folder folder;
	
	Folder$1(Folder folder) {
		this.folder = folder;
		return;
	}
	
	public void onAnimationUpdate(android.animation.ValueAnimator animator) {
		float progress = ((Float) animator.getAnimatedValue()).floatValue();
		// When the flag is set, progress is reversed, so one animator can run the fade in either
		// direction.
		if (Folder._access$000(this.folder)) {
			progress = (1.0F - progress);
		}
		this.folder.mTitleText.setAlpha(1.0F - progress);
		Folder._access$100(this.folder).setAlpha(progress);
		if (this.folder.mLauncher.isInEditing()) {
			// Content alpha goes from 1 at progress 0 to 0.3 at progress 1; for example, progress
			// 0.5 gives 0.15 + 0.5 = 0.65.
			this.folder.mContent.setAlpha(0.3F * progress + 1.0F - progress);
		}
		return;
	}
}
