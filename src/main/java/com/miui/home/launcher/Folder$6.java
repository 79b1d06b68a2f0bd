/*
 * Spring update listener that moves a Folder between its folder icon's preview rectangle and its
 * final layout. Each progress value from 0 to 1 does four things. It interpolates the scale from a
 * start value toward a base multiplier and shrinks the translation from the preview center to
 * zero. It fades the background and, where flags allow, a border line and another view. Near the
 * low end, it swaps the content for the preview image.
 */
package com.miui.home.launcher;

import android.widget.ImageView;

import com.miui.home.launcher.animate.SpringAnimator;

class Folder$6 implements SpringAnimator.UpdateListener {
	final Folder folder;
	
	Folder$6(Folder folder) {
		this.folder = folder;
		return;
	}
	
	private void setFolderBorderLineAlpha(float alpha) {
		// Skipped when null; a 0 to 1 alpha becomes 0 to 255, so 0.5 gives 127.
		if (Folder._access$400(this.folder) != null) {
			Folder._access$400(this.folder).setAlpha(((int) (alpha * 255.0F)));
		}
		return;
	}
	
	@Override
	public void onAnimationUpdate(float progress) {
		// While the workspace edit-mode animation runs the icon moves, so its preview position is
		// read into the rectangle again on every frame.
		if (this.folder.mLauncher.getWorkspace().inEditingModeAnimating()) {
			Folder._access$1400(this.folder).icon.getPreviewPosition(Folder._access$1500(this.folder));
		}
		// Example: a start value of 0.5, a multiplier of 1 and progress 0.5 give (0.5 + 0.5 × 0.5)
		// × 1 = 0.75.
		float scaleX = ((Folder._access$1600(this.folder) + ((1.0F - Folder._access$1600(this.folder)) * progress)) * Folder._access$600(this.folder));
		float scaleY = ((Folder._access$1700(this.folder) + ((1.0F - Folder._access$1700(this.folder)) * progress)) * Folder._access$600(this.folder));
		this.folder.setScaleX(scaleX);
		this.folder.setScaleY(scaleY);
		if (Folder._access$1800(this.folder)) {
			// Scaling the image by scaleX/scaleY inside the folder leaves its net vertical scale
			// equal to scaleX, so it is not stretched.
			Folder._access$800(this.folder).setScaleY((scaleX / scaleY));
		}
		float centerX = Folder._access$1500(this.folder).exactCenterX();
		float offsetX = Folder._access$1900(this.folder);
		float left = this.folder.getLeft();
		float remaining = (1.0F - progress);
		// Move from the folder icon's preview position to the final place as the animation progresses
		this.folder.setTranslationX((remaining * ((centerX - offsetX) - left)));
		this.folder.setTranslationY((remaining * (((Folder._access$1500(this.folder).exactCenterY() - Folder._access$2000(this.folder)) - this.folder.getTop()) - this.folder.mLauncher.getFolderCling().getPaddingTop())));
		if (com.miui.home.launcher.DeviceConfig.isInFoldLargeScreen(Folder._access$2100(this.folder))) {
			ImageView preview = Folder._access$800(this.folder);
			float offsetY = (com.miui.home.launcher.DeviceConfig.getFolderCellHeight() * this.folder.mContent.getNumColumns() - Folder._access$2200(this.folder).width()) / 2.0F;
			preview.setTranslationY((offsetY * remaining));
		}
		if (Folder._access$1100(this.folder)) {
			// Stays at 0 until progress 0.8, then rises linearly to 1; for example, 0.9 gives 0.5.
			Folder._access$2300(this.folder).setAlpha((Math.max((progress - 0.8F), 0.0F) / 0.2F));
		}
		this.folder.setBackgroundAlpha(progress);
		if ((Folder._access$1000(this.folder)) && (Folder._access$2400(this.folder))) {
			// Uses 2p − 1 clamped to 0..1: hidden up to progress 0.5, half visible at 0.75, fully
			// visible at 1.
			this.setFolderBorderLineAlpha(Math.min(Math.max(((2.0F * progress) - 1.0F), 0.0F), 1.0F));
		}
		// At or below 0.3 the content is hidden and the preview is shown, unless the buddy icon is
		// pre-removed. The visibility check makes the swap happen only once while the content is
		// still visible.
		if ((progress <= 0.3F) && ((this.folder.mContent.getVisibility() == 0) && (Folder._access$1000(this.folder)))) {
			this.folder.mContent.setVisibility(4);
			ImageView preview = Folder._access$800(this.folder);
			int visibility = (Folder._access$1400(this.folder).getBuddyIconView().isPreRemoved()) ? 4 : 0;
			preview.setVisibility(visibility);
		}
		return;
	}
}
