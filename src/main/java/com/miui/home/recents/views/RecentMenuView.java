package com.miui.home.recents.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.util.SmallWindowConfig;

/**
 * The menu a long press on a task card opens (split screen, small window, app info).
 */
public class RecentMenuView extends FrameLayout {
    public RecentMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** From Android T on, the menu shows whenever one of its window items can work. */
    public static boolean isUseAndroidTShowTaskMenu() {
        return Utilities.ATLEAST_T;
    }

    public static boolean canShowTaskMenuForT() {
        return DeviceConfig.isSupportMultiWindow() || SmallWindowConfig.isSupportSmallWindow();
    }
}
