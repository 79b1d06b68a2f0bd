package com.miui.launcher.sosc.module;

import android.graphics.Rect;

/**
 * The state of the split screen ("sosc") the launcher sits in: whether it takes half the screen,
 * and the bounds it has.
 */
public class SoscEvent {
    public final Rect bounds = new Rect();
    private boolean mHalfSoscSplit;

    public boolean isHalfSoscSplit() {
        return mHalfSoscSplit;
    }

    /** Whether the launcher shares the screen in a split. */
    public boolean isSoscSplit() {
        return mHalfSoscSplit;
    }

    public void setHalfSoscSplit(boolean halfSoscSplit, Rect newBounds) {
        mHalfSoscSplit = halfSoscSplit;
        bounds.set(newBounds);
    }
}
