package com.miui.home.launcher.common.messages;

/**
 * Posted when the default-screen preview shows or hides.
 */
public class DefaultScreenPreviewVisibilityMessage {
    private final boolean mShow;

    public DefaultScreenPreviewVisibilityMessage(boolean show) {
        mShow = show;
    }

    public boolean isShow() {
        return mShow;
    }
}
