// Stand-in for the system UI shared library's InputConsumerController: while registered, the
// touches the window manager takes from the animating app are handed to its touch listener.
package com.android.systemui.shared.recents.system;

import android.view.MotionEvent;

public class InputConsumerController {
    private static final InputConsumerController sRecentsAnimationInputConsumer = new InputConsumerController();
    private TouchListener mListener;
    private boolean mRegistered;

    public interface TouchListener {
        boolean onTouchEvent(MotionEvent event);
    }

    public static InputConsumerController getRecentsAnimationInputConsumer() {
        return sRecentsAnimationInputConsumer;
    }

    public void setTouchListener(TouchListener listener) {
        this.mListener = listener;
    }

    public void registerInputConsumer() {
        this.mRegistered = true;
    }

    public void unregisterInputConsumer() {
        this.mRegistered = false;
    }

    /** The window manager's side: a touch taken while registered; false when nobody took it. */
    public boolean onInputEvent(MotionEvent event) {
        TouchListener listener = this.mListener;
        return this.mRegistered && listener != null && listener.onTouchEvent(event);
    }
}
