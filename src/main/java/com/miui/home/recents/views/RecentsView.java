package com.miui.home.recents.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The recent apps screen: a row of task cards.
 */
public class RecentsView extends FrameLayout {
    private boolean mInSplitSelectState;

    public RecentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the user is picking the second app of a split screen. */
    public boolean isInSplitSelectState() {
        return mInSplitSelectState;
    }
}
