package com.miui.home.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The root of the launcher's window. It hands touches to the drag controller, which takes them
 * over while an item is dragged, and holds the drag view above everything else.
 */
public class DragLayer extends FrameLayout {
    private DragController mDragController;
    /** Gestures the layer may take over (pull down for the status bar or the search). */
    private com.miui.home.launcher.util.SwipeTouchController[] mControllers = new com.miui.home.launcher.util.SwipeTouchController[0];
    private com.miui.home.launcher.util.SwipeTouchController mActiveController;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks a located app's icon: it swells and settles once (twice when repeat), then the
     * launcher hears the locate is done. A missing icon ends the locate at once.
     */
    public void highlightLocatedApp(ShortcutIcon icon, boolean repeat) {
        Launcher launcher = Launcher.getLauncher(this);
        if (icon == null) {
            launcher.onFinishHighlightLocatedApp();
            return;
        }
        icon.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200L).withEndAction(() ->
                icon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).withEndAction(() -> {
                    if (repeat) {
                        highlightLocatedApp(icon, false);
                    } else {
                        launcher.onFinishHighlightLocatedApp();
                    }
                }).start()).start();
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }

    public void setTouchControllers(com.miui.home.launcher.util.SwipeTouchController... controllers) {
        mControllers = controllers;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mActiveController = null;
        }
        if (mDragController != null && mDragController.onInterceptTouchEvent(ev)) {
            return true;
        }
        // The first controller that takes the gesture gets the rest of it.
        for (com.miui.home.launcher.util.SwipeTouchController controller : mControllers) {
            if (controller.onControllerInterceptTouchEvent(ev)) {
                mActiveController = controller;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mActiveController != null) {
            boolean handled = mActiveController.onControllerTouchEvent(ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mActiveController = null;
            }
            return handled;
        }
        return mDragController != null && mDragController.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    /** The view's bounds in this layer's coordinates. */
    /** True when the touch (in this layer's coordinates) is over the descendant view. */
    public boolean isEventOverView(View view, android.view.MotionEvent ev) {
        return getDescendantRect(view).contains((int) ev.getX(), (int) ev.getY());
    }

    public Rect getDescendantRect(View view) {
        int[] location = new int[2];
        int[] own = new int[2];
        view.getLocationInWindow(location);
        getLocationInWindow(own);
        int left = location[0] - own[0];
        int top = location[1] - own[1];
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
