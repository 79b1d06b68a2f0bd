package com.miui.home.launcher.common.messages;

/**
 * Posted when the launcher's editing state changes, with the state before and after.
 */
public class EditModeChangedMessage {
    private final int mLastEditState;
    private final int mCurrentEditState;

    public EditModeChangedMessage(int lastEditState, int currentEditState) {
        mLastEditState = lastEditState;
        mCurrentEditState = currentEditState;
    }

    public int getLastEditState() {
        return mLastEditState;
    }

    public int getCurrentEditState() {
        return mCurrentEditState;
    }
}
