package com.miui.home.launcher.gadget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A launcher gadget on a screen (clock, clear-memory button, MTZ gadget): a view with its own
 * lifecycle, started while its screen shows and paused otherwise.
 */
public abstract class Gadget extends FrameLayout {
    private boolean mResumed;

    public Gadget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id of the view that holds the gadget's picture. */
    public abstract int iconContainerId();

    /** The id of the gadget's title, 0 without one. */
    public abstract int titleViewId();

    public View iconView() {
        return findViewById(iconContainerId());
    }

    /** The view to redraw when editing starts or ends; null for the gadget itself. */
    public View invalidateViewWhenEditModeChange() {
        return null;
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public boolean isResumed() {
        return mResumed;
    }
}
