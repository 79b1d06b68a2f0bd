package com.miui.home.recents;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * The recents side of the launcher process: it joins the recents screen and the gestures to the
 * Launcher that runs.
 */
public class BaseRecentsImpl {
    /** Settings.Global key of the card layout: 0 two columns (vertical), 1 one row (horizontal). */
    public static final String KEY_TASK_STACK_VIEW_LAYOUT_STYLE = "task_stack_view_layout_style";
    Context mContext;
    Handler mHandler;

    public BaseRecentsImpl(Context context) {
        this.mContext = context;
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public boolean isTaskStackViewLayoutStyleVertical() {
        return Settings.Global.getInt(this.mContext.getContentResolver(), KEY_TASK_STACK_VIEW_LAYOUT_STYLE, 0) == 0;
    }
}
