package com.miui.home.launcher.pageindicators;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** The row of points of the page indicator, one a screen (and the assistant's point first, when shown). */
public class ScreenIndicator extends LinearLayout {
    public ScreenIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public int getChildIndex(View child) {
        return indexOfChild(child);
    }

    /** Takes the child at the index out, as the row's own removal does. */
    public void superRemoveViewAt(int index) {
        super.removeViewAt(index);
    }
}
