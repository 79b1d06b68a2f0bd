/*
 * Sets one of the Folder's views to INVISIBLE (value 4) when the animation ends, so the view keeps
 * its layout space.
 */
package com.miui.home.launcher;

class Folder$10 extends android.animation.AnimatorListenerAdapter {
	final Folder folder;
	
	Folder$10(Folder folder) {
		this.folder = folder;
		return;
	}
	
	@Override
	public void onAnimationEnd(android.animation.Animator animator) {
		Folder._access$2500(this.folder).setVisibility(4);
		return;
	}
}
