package com.miui.home.launcher.common.messages;

/**
 * The folder's recommend screen animates: 2 a show or hide started, 1 a show ended, 0 a hide ended.
 */
public class FolderRecommendScreenAnimStateMessage {
    private final int mState;

    public FolderRecommendScreenAnimStateMessage(int state) {
        this.mState = state;
    }

    public int getState() {
        return mState;
    }
}
