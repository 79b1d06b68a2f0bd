package com.miui.home.launcher.common.messages;

/**
 * The open folder changed: 0 opened, 3 entered edit mode, 4 closed, 5 left edit mode.
 */
public class FolderStateChangedMessage {
    private final int mMessage;

    public FolderStateChangedMessage(int message) {
        this.mMessage = message;
    }

    public int getMessage() {
        return mMessage;
    }
}
