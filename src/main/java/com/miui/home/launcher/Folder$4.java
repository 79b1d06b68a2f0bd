/*
 * Scroll listener for a Folder's list. It forwards both scroll callbacks to an optional delegate
 * and skips the delegate when it is null. It also cancels the recents closing animation when
 * scrolling starts.
 */
package com.miui.home.launcher;

class Folder$4 implements android.widget.AbsListView.OnScrollListener {
	final Folder folder;
	
	Folder$4(Folder folder) {
		this.folder = folder;
		return;
	}
	
	@Override
	public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (Folder._access$500(this.folder) != null) {
			Folder._access$500(this.folder).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		return;
	}
	
	@Override
	public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
		if (Folder._access$500(this.folder) != null) {
			Folder._access$500(this.folder).onScrollStateChanged(view, scrollState);
		}
		// State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, meaning the user has started dragging
		// the list.
		if (scrollState == 1) {
			com.miui.home.recents.anim.ConnectAnimManager.getInstance().cancelClosingAnim();
		}
		return;
	}
}
