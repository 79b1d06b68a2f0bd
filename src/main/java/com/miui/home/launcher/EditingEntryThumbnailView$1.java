/*
 * Folme transition listener bound to one IFolme of an EditingEntryThumbnailView. When that IFolme
 * finishes a HIDE transition, the listener removes it from the view's mFolmes collection. Once the
 * collection is empty, it completes the view's hide.
 */
package com.miui.home.launcher;

import miuix.animation.IFolme;
import miuix.animation.IVisibleStyle;
import miuix.animation.listener.TransitionListener;

class EditingEntryThumbnailView$1 extends TransitionListener {
	final EditingEntryThumbnailView editingEntryThumbnailView;
	final IFolme folme;
	
	EditingEntryThumbnailView$1(EditingEntryThumbnailView editingEntryThumbnailView, IFolme folme) {
		this.editingEntryThumbnailView = editingEntryThumbnailView;
		this.folme = folme;
		return;
	}
	
	@Override
	public void onComplete(Object target) {
		// Completions of any other target, such as a show, are ignored.
		if (target == IVisibleStyle.VisibleType.HIDE) {
			this.editingEntryThumbnailView.mFolmes.remove(this.folme);
			// The view is hidden only once every running hide animation has finished
			if (this.editingEntryThumbnailView.mFolmes.isEmpty()) {
				android.util.Log.d("EditingEntryThumbnailView", "onHideComplete");
				this.editingEntryThumbnailView.onHideComplete();
			}
		}
		return;
	}
}
