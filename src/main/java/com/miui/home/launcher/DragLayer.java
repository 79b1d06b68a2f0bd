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

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragController != null && mDragController.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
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
