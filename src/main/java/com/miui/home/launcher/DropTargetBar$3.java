/*
 * Lock-conflict callbacks for a DropTargetBar. Gaining the lock runs a bar action. Losing it
 * deactivates one object and then reuses onReleaseLock, which asks each ButtonDropTarget to hide.
 * When another holder releases the lock, the same bar action that ShortcutIconCheckChangedHandler
 * triggers runs here.
 */
package com.miui.home.launcher;

class DropTargetBar$3 extends com.miui.home.launcher.common.ConflictsListenerAdapter {
	final DropTargetBar dropTargetBar;
	
	DropTargetBar$3(DropTargetBar dropTargetBar) {
		this.dropTargetBar = dropTargetBar;
		return;
	}
	
	@Override
	public void onGainLock() {
		DropTargetBar._access$1400(this.dropTargetBar);
		return;
	}
	
	@Override
	public void onLoseLock() {
		DropTargetBar._access$1300(this.dropTargetBar).setActive(false);
		// Losing the lock goes on to the release path, so both cases share one hiding loop.
		this.onReleaseLock();
		return;
	}
	
	@Override
	public void onReleaseLock() {
		java.util.Iterator iterator = DropTargetBar._access$1500(this.dropTargetBar).iterator();
		while (iterator.hasNext()) {
			((com.miui.home.launcher.ButtonDropTarget) iterator.next()).hideIfNeed();
		}
		return;
	}
	
	@Override
	public boolean onSomeoneReleaseLock() {
		DropTargetBar._access$700(this.dropTargetBar);
		return false;
	}
}
