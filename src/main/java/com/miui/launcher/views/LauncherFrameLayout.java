package com.miui.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The launcher library's frame layout, the base of the launcher's full-screen layers.
 */
public class LauncherFrameLayout extends FrameLayout {
    public LauncherFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
