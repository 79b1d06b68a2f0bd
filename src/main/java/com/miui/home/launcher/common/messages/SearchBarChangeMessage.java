package com.miui.home.launcher.common.messages;

/**
 * Posted when the user turns the home screen's search bar on or off.
 */
public class SearchBarChangeMessage {
    private final boolean mIsOpen;

    public SearchBarChangeMessage(boolean isOpen) {
        mIsOpen = isOpen;
    }

    public boolean isOpen() {
        return mIsOpen;
    }
}
