package com.miui.home.launcher.common.messages;

/**
 * Posted when a folder opened or closed (0 closed, 4 opened).
 */
public class FolderStateChangedMessage {
    private final int mMessage;

    public FolderStateChangedMessage(int message) {
        mMessage = message;
    }

    public int getMessage() {
        return mMessage;
    }
}
