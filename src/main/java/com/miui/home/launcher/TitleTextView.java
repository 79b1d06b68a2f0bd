package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The title under an item on a screen (an icon's label, a widget's name). */
public class TitleTextView extends TextView {
    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
