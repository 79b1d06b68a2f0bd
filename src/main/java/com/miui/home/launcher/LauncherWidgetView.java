package com.miui.home.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Canvas;

import com.miui.home.launcher.widget.LauncherAppWidgetHostViewContainer;

/**
 * The frame of an app widget on the screens, around the widget's host view.
 */
public class LauncherWidgetView extends LauncherAppWidgetHostViewContainer implements HostViewContainer {
    private MIUIWidgetAddAnimator.OnDrawCallback mOnDrawCallback;

    public LauncherWidgetView(Context context) {
        super(context);
    }

    /** The frame for the widget's host view; the frame carries the item as its tag, its long press goes to the launcher. */
    public static LauncherWidgetView from(Context context, LauncherAppWidgetInfo info) {
        LauncherWidgetView view = new LauncherWidgetView(context);
        view.setTag(info);
        view.setHostView(info.hostView);
        if (context instanceof Launcher) {
            view.setOnLongClickListener((Launcher) context);
        }
        return view;
    }

    /** The widget's view: the host view the frame holds, or null before it is given one. */
    @Override
    public AppWidgetHostView getHostView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppWidgetHostView) {
                return (AppWidgetHostView) getChildAt(i);
            }
        }
        return null;
    }

    private void setHostView(AppWidgetHostView hostView) {
        AppWidgetHostView old = getHostView();
        if (old != null) {
            removeView(old);
        }
        hostView.setTag(getTag());
        addView(hostView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public ItemInfo getItemInfoFromTag() {
        return (ItemInfo) getTag();
    }

    /** The exposure starts once the frame has had its turn on the main thread. */
    @Override
    public void onVisible() {
        post(new LauncherWidgetViewVisibleRunnable(this));
    }

    public void _lambda$onVisible$0$LauncherWidgetView() {
        super.onVisible();
    }

    /** The widget's provider changed (its package was updated): the frame takes a new host view. */
    public void onProviderChanged(LauncherAppWidgetInfo info) {
        post(new LauncherWidgetViewProviderChangedRunnable(this, info));
    }

    public void _lambda$onProviderChanged$2$LauncherWidgetView(LauncherAppWidgetInfo info) {
        Launcher launcher = Application.getLauncher();
        if (launcher == null || info.appWidgetId == -1) {
            return;
        }
        info.hostView = launcher.getAppWidgetHost().createView(launcher, info.appWidgetId,
                launcher.getAppWidgetManager().getAppWidgetInfo(info.appWidgetId));
        setHostView(info.hostView);
    }

    public void setOnDrawCallback(MIUIWidgetAddAnimator.OnDrawCallback callback) {
        mOnDrawCallback = callback;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOnDrawCallback != null) {
            mOnDrawCallback.onDraw(canvas);
        }
    }
}
