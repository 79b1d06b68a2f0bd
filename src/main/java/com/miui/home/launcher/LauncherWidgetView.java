package com.miui.home.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame of an app widget on the screens, around the widget's host view.
 */
public class LauncherWidgetView extends FrameLayout implements HostViewContainer {
    public LauncherWidgetView(Context context) {
        super(context);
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

    @Override
    public ItemInfo getItemInfoFromTag() {
        return (ItemInfo) getTag();
    }
}
