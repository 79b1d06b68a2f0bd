package com.miui.home.launcher.common.messages;

/**
 * Posted when a screen's items changed (1 added, 2 removed).
 */
public class CellLayoutMessage {
    private final int mMessage;

    public CellLayoutMessage(int message) {
        mMessage = message;
    }

    public int getMessage() {
        return mMessage;
    }
}
