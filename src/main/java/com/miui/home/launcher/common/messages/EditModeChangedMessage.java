/*
 * An immutable event that carries the edit state the launcher moved to and the one it left, both
 * fixed in the constructor.
 */
package com.miui.home.launcher.common.messages;

/** The launcher's editing state changed (7 is not editing). */
public class EditModeChangedMessage {
    private final int mCurrentEditState;
    private final int mLastEditState;

    public EditModeChangedMessage(int currentEditState, int lastEditState) {
        this.mCurrentEditState = currentEditState;
        this.mLastEditState = lastEditState;
    }

    public int getCurrentEditState() {
        return mCurrentEditState;
    }

    public int getLastEditState() {
        return mLastEditState;
    }
}
