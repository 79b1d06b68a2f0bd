package com.miui.home.recents;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The recents side of the launcher process: it joins the recents screen and the gestures to the
 * Launcher that runs.
 */
public class BaseRecentsImpl {
    /** Settings.Global key of the card layout: 0 two columns (vertical), 1 one row (horizontal). */
    public static final String KEY_TASK_STACK_VIEW_LAYOUT_STYLE = "task_stack_view_layout_style";
    Context mContext;
    Handler mHandler;
    private NavStubView mNavStubView;

    public BaseRecentsImpl(Context context) {
        this.mContext = context;
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /** Puts the gesture bar along the bottom edge of the launcher's window. */
    public void addNavStubView(ViewGroup root) {
        if (this.mNavStubView != null && this.mNavStubView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.mNavStubView.getParent()).removeView(this.mNavStubView);
        }
        this.mNavStubView = new NavStubView(root.getContext());
        int height = (int) (24 * root.getResources().getDisplayMetrics().density);
        root.addView(this.mNavStubView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public NavStubView getNavStubView() {
        return this.mNavStubView;
    }

    public boolean isTaskStackViewLayoutStyleVertical() {
        return Settings.Global.getInt(this.mContext.getContentResolver(), KEY_TASK_STACK_VIEW_LAYOUT_STYLE, 0) == 0;
    }
}
