/*
 * An ImageView for launcher icons that adds no behaviour, offering the plain constructor and the
 * attribute constructor that layout inflation uses.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of a launcher icon.
 */
public class LauncherIconImageView extends ImageView {
    public LauncherIconImageView(Context context) {
        super(context);
    }

    public LauncherIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
