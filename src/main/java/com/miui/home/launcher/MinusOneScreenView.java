package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The minus-one screen as a view of the launcher: while it is open, long presses elsewhere are off. */
public class MinusOneScreenView extends FrameLayout {
    private boolean mIsOpen;

    public MinusOneScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean allowLongPress() {
        return !mIsOpen;
    }

    public void openMinusOne() {
        mIsOpen = true;
        Launcher.getLauncher(getContext()).getOverlayClient().showOverlay(true);
    }

    /** The overlay has scrolled fully away. */
    public void closeMinusOne() {
        mIsOpen = false;
    }
}
