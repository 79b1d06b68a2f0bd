package com.miui.home.recents.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miui.home.launcher.DeviceConfig;

/**
 * The Launcher's frame for the recents screen, over the workspace.
 */
public class RecentsContainer extends FrameLayout {
    private final RecentsView mRecentsView;

    public RecentsContainer(Context context) {
        this(context, null);
    }

    public RecentsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mRecentsView = new RecentsView(context);
        addView(this.mRecentsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecentsView getRecentsView() {
        return this.mRecentsView;
    }

    /** The display turned: the recents screen is laid out again in the new rotation. */
    public void onDisplayRotationChanged(int rotation) {
        requestLayout();
    }

    /** The rotation the recents screen is drawn in: the display's. */
    public int getRecentsRotation() {
        return DeviceConfig.getRotation();
    }
}
