package com.miui.home.recents;

import android.graphics.Rect;

/**
 * The split screen as the gestures see it: the bounds of its two halves.
 */
public class GestureSoscController {
    private static final GestureSoscController sInstance = new GestureSoscController();
    private final Rect mLeftOrTopBounds = new Rect();
    private final Rect mRightOrBottomBounds = new Rect();

    public static GestureSoscController getInstance() {
        return sInstance;
    }

    public Rect getLeftOrTopBounds() {
        return mLeftOrTopBounds;
    }

    public Rect getRightOrBottomBounds() {
        return mRightOrBottomBounds;
    }
}
