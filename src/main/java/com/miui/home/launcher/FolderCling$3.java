/*
 * Main-thread EventBus handler that keeps an open folder in step with edit-state changes. It acts
 * only when a launcher exists and the folder is open. It handles two transitions: from 7 to 8
 * (enterEditMode true), and from a state that Launcher.isInNormalEditing accepts back to 7
 * (enterEditMode false). For either, it updates the cling and recommend screen and clears pressed
 * states. It then sets each ShortcutIcon child's edit mode and refreshes hot or recommend folder
 * adapters. Finally, it posts a FolderStateChangedMessage.
 */
package com.miui.home.launcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class FolderCling$3 extends com.miui.home.launcher.common.messages.EditStateChangedMessageHandler {
	final FolderCling folderCling;
	
	FolderCling$3(FolderCling folderCling) {
		this.folderCling = folderCling;
		return;
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(com.miui.home.launcher.common.messages.EditModeChangedMessage message) {
		int currentEditState = message.getCurrentEditState();
		int lastEditState = message.getLastEditState();
		if ((com.miui.home.launcher.Application.getLauncher() != null) && (this.folderCling.isOpened())) {
			boolean enterEditMode = (currentEditState == 8) && (lastEditState == 7);
			boolean exitNormalEditing = (currentEditState == 7) && com.miui.home.launcher.Launcher.isInNormalEditing(lastEditState);
			if (enterEditMode || exitNormalEditing) {
				FolderCling._access$1100(this.folderCling, enterEditMode);
				this.folderCling.updateRecommendScreenVisibility(true);
				// Pressed state is cleared on both the folder and the cling, so no press highlight
				// carries over into the new mode.
				FolderCling._access$000(this.folderCling).setPressed(false);
				this.folderCling.setPressed(false);
				com.miui.home.launcher.FolderGridView content = FolderCling._access$000(this.folderCling).getContent();
				int childCount = FolderCling._access$000(this.folderCling).getContent().getChildCount();
				// When drag is disabled, the icons keep their current edit mode.
				if (!com.miui.home.launcher.common.Utilities.isDragDisable()) {
					int i = 0;
					while (i < childCount) {
						android.view.View child = content.getChildAt(i);
						if ((child instanceof com.miui.home.launcher.ShortcutIcon)) {
							((com.miui.home.launcher.ShortcutIcon) child).setEditMode(enterEditMode, true);
						}
						i += 1;
					}
				}
				if ((FolderCling._access$000(this.folderCling).getInfo().isHotFolder()) || (FolderCling._access$000(this.folderCling).getInfo().isRecommendFolder())) {
					// These folders show adapter-backed content, so the adapter is told to redraw
					// its items for the new mode.
					FolderCling._access$000(this.folderCling).getInfo().getAdapter(this.folderCling.getContext()).notifyDataSetChanged();
				}
				org.greenrobot.eventbus.EventBus eventBus = com.miui.home.library.utils.AsyncTaskExecutorHelper.getEventBus();
				// Posts 3 when entering and 5 when leaving, matching enterEditMode.
				int folderState = (enterEditMode) ? 3 : 5;
				eventBus.post(new com.miui.home.launcher.common.messages.FolderStateChangedMessage(folderState));
			}
		}
		return;
	}
}
