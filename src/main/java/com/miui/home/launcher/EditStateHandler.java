/*
 * Main-thread EventBus subscriber that turns edit-mode change messages into cell background and
 * edit-mode updates on one CellLayout.
 */
package com.miui.home.launcher;

import com.miui.home.launcher.common.messages.EditModeChangedMessage;
import com.miui.home.launcher.common.messages.EditStateChangedMessageHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class EditStateHandler extends EditStateChangedMessageHandler {
    final CellLayout mCellLayout;

    EditStateHandler(CellLayout cellLayout) {
        this.mCellLayout = cellLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditModeChangedMessage msg) {
        // Backgrounds are cleared only on the exact move from state 17 to 7, before the edit flag
        // changes.
        if (msg.getCurrentEditState() == 7 && msg.getLastEditState() == 17) {
            this.mCellLayout.clearCellBackground();
        }
        if (msg.getCurrentEditState() == 7 || msg.getLastEditState() == 7) {
            // Entering state 7 turns edit mode off, and leaving it turns edit mode on.
            this.mCellLayout.setEditMode(msg.getCurrentEditState() != 7);
        }
    }
}
