package com.miui.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The launcher's relative layout, the base of the item views on the screens. */
public class LauncherRelativeLayout extends RelativeLayout {
    public LauncherRelativeLayout(Context context) {
        super(context);
    }

    public LauncherRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
