/*
 * EventBus subscriber that runs on the main thread and reacts to each shortcut icon check change
 * by calling a DropTargetBar action, unless a bar flag is set.
 */
package com.miui.home.launcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class ShortcutIconCheckChangedHandler {
	final DropTargetBar dropTargetBar;
	
	ShortcutIconCheckChangedHandler(DropTargetBar dropTargetBar) {
		this.dropTargetBar = dropTargetBar;
		return;
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(com.miui.home.launcher.common.messages.ShortcutIconCheckChangedMessage message) {
		// The same action is called from the lock-release callback in DropTargetBar$3.
		if (!DropTargetBar._access$600(this.dropTargetBar)) {
			DropTargetBar._access$700(this.dropTargetBar);
		}
		return;
	}
}
