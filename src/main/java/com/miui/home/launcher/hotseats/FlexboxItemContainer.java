package com.miui.home.launcher.hotseats;

import android.content.Context;
import android.util.Property;
import android.view.View;
import android.widget.FrameLayout;

/** One cell of the dock list: holds an item's view; SCALE scales it evenly on both axes. */
public class FlexboxItemContainer extends FrameLayout {
    public static final Property<View, Float> SCALE = new FlexboxItemContainer$1(Float.class, "scale");

    public FlexboxItemContainer(Context context) {
        super(context);
    }
}
