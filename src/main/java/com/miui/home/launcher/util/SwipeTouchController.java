package com.miui.home.launcher.util;

import android.view.MotionEvent;

/**
 * A gesture the launcher's root layer may take over from its children: asked at each event
 * whether it takes the gesture, then given the rest of it.
 */
public interface SwipeTouchController {
    boolean onControllerInterceptTouchEvent(MotionEvent ev);

    boolean onControllerTouchEvent(MotionEvent ev);

    void requestDisallowInterceptTouchEventHorizontal(boolean disallowIntercept);

    void requestDisallowInterceptTouchEventVertical(boolean disallowIntercept);
}
