package com.miui.home.launcher.common.messages;

/**
 * Posted when the widget list shows or hides.
 */
public class WidgetsPreviewMessage {
    private final boolean mShow;

    public WidgetsPreviewMessage(boolean show) {
        mShow = show;
    }

    public boolean isShow() {
        return mShow;
    }
}
