/*
 * Gesture listener that reports each single tap to its gadget's click tracking, then returns the
 * base listener's result.
 */
package com.miui.home.launcher.gadget;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

class MtzGadget$1 extends SimpleOnGestureListener {
    final /* synthetic */ MtzGadget this$0;

    MtzGadget$1(MtzGadget this$0) {
        this.this$0 = this$0;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        this.this$0.trackClick();
        return super.onSingleTapUp(e);
    }
}
