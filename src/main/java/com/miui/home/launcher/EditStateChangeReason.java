/*
 * Holds a reason string for an edit state change; toString returns it unchanged, null included.
 */
package com.miui.home.launcher;

public class EditStateChangeReason {
    private String mReason;

    public EditStateChangeReason(String str) {
        mReason = str;
    }

    @Override
    public String toString() {
        return mReason;
    }
}
