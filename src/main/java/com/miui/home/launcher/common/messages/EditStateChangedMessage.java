package com.miui.home.launcher.common.messages;

/**
 * Posted when the edit mode changes (its new mode) or when the edit-mode menu shows or hides.
 */
public class EditStateChangedMessage {
    public static final int MSG_EDIT_STATE_CHANGED = 0;
    public static final int MSG_MENU_VISIBLE = 1;
    private final int mMessage;
    private final int mMode;
    private final boolean mMenuVisible;

    public EditStateChangedMessage(int message, int mode, boolean menuVisible) {
        mMessage = message;
        mMode = mode;
        mMenuVisible = menuVisible;
    }

    public int getMessage() {
        return mMessage;
    }

    public int getMode() {
        return mMode;
    }

    public boolean isMenuVisible() {
        return mMenuVisible;
    }
}
