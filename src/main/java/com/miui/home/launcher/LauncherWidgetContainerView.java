/*
 * Holds a widget's view in a frame and, on every finger lift inside it, calls each direct child
 * that implements the click interface before the usual interception runs.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The frame a widget's host view sits in; a tap on it tells the host views that listen. */
public class LauncherWidgetContainerView extends FrameLayout {
    public interface OnWidgetContainerClickListener {
        void onWidgetContainerClick();
    }

    public LauncherWidgetContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any lift counts, including one that ends a drag, since no movement or duration is
        // checked.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof OnWidgetContainerClickListener) {
                    ((OnWidgetContainerClickListener) getChildAt(i)).onWidgetContainerClick();
                }
            }
        }
        // The callback only observes the lift; whether the event is intercepted is still
        // FrameLayout's default decision.
        return super.onInterceptTouchEvent(ev);
    }
}
