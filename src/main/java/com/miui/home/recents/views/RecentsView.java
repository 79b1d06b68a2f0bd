package com.miui.home.recents.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The recents screen: the stack of recent-task cards over the home screen.
 */
public class RecentsView extends FrameLayout {
    /** A first app has been picked for split screen and the second is awaited. */
    private boolean mIsInSplitSelectState;

    public RecentsView(Context context) {
        this(context, null);
    }

    public RecentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isInSplitSelectState() {
        return this.mIsInSplitSelectState;
    }
}
