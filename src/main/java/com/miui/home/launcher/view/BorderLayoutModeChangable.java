package com.miui.home.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame round one choice of a picker: while the choice is checked it shows the border
 * drawable, loaded again for the current day or night mode.
 */
public class BorderLayoutModeChangable extends FrameLayout {
    public BorderLayoutModeChangable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetBackGroundForDarkModeChange(int borderDrawableId, boolean checked) {
        setBackground(checked ? getContext().getDrawable(borderDrawableId) : null);
    }
}
