package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A view that opens over the home screen on the launcher's root layer (a sheet, a panel) and is
 * closed by back or by a gesture elsewhere. Each kind answers isOfType for a bit of a type mask.
 */
public abstract class AbstractFloatingView extends LinearLayout {
    public static final int TYPE_ALL = ~0;

    protected boolean mIsOpen;

    public AbstractFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void handleClose(boolean animate);

    protected abstract boolean isOfType(int type);

    /** Whether the view takes a touch before the views under it see it. */
    public boolean onControllerInterceptTouchEvent(android.view.MotionEvent ev) {
        return false;
    }

    /** The system's dark mode changed while the view is open: it loads its colours again. */
    public void onDarkModeChange() {
    }

    /** The screen size changed (a fold opened or closed) while the view is open. */
    public void onScreenSizeChange() {
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    public final void close(boolean animate) {
        handleClose(animate && isShown());
    }

    /** Back closes the view. */
    public boolean onBackPressed() {
        close(true);
        return true;
    }

    /** The open view drawn last on the launcher's root layer, or null. */
    public static AbstractFloatingView getTopOpenView(Launcher launcher) {
        return getOpenView(launcher, TYPE_ALL);
    }

    private static AbstractFloatingView getOpenView(Launcher launcher, int type) {
        DragLayer dragLayer = launcher == null ? null : launcher.getDragLayer();
        if (dragLayer == null) {
            return null;
        }
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof AbstractFloatingView) {
                AbstractFloatingView view = (AbstractFloatingView) child;
                if (view.isOfType(type) && view.isOpen()) {
                    return view;
                }
            }
        }
        return null;
    }

    /** Closes every open view of the type mask. */
    public static void closeOpenViews(Launcher launcher, boolean animate, int type) {
        DragLayer dragLayer = launcher == null ? null : launcher.getDragLayer();
        if (dragLayer == null) {
            return;
        }
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof AbstractFloatingView && ((AbstractFloatingView) child).isOfType(type)) {
                ((AbstractFloatingView) child).close(animate);
            }
        }
    }
}
