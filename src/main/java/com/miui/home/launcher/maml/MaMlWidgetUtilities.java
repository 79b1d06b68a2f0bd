package com.miui.home.launcher.maml;

import android.text.TextUtils;

import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.WidgetBackgroundPermissionInfo;
import com.miui.home.launcher.WidgetPermissionAction;
import com.miui.home.launcher.common.BackgroundThread;

/** Facts about MAML widgets. */
public class MaMlWidgetUtilities {
    /** A clock (its category tag says so): it shows no title and takes the clock themes. */
    public static boolean isClock(MaMlWidgetInfo info) {
        return "clock".equalsIgnoreCase(info.maMlTag);
    }

    /** A MAML widget of an app was shown or clicked: the app's background permission learns it. */
    public static void tryUpdateMaMlWidgetVisibility(ItemInfo info, WidgetPermissionAction action) {
        if (!(info instanceof MaMlWidgetInfo) || TextUtils.isEmpty(((MaMlWidgetInfo) info).appPackage)) {
            return;
        }
        BackgroundThread.post(new MaMlWidgetVisibilityRunnable(new WidgetBackgroundPermissionInfo(((MaMlWidgetInfo) info).appPackage, info.getUser()), action));
    }

    static void _lambda$tryUpdateMaMlWidgetVisibility$0(WidgetBackgroundPermissionInfo info, WidgetPermissionAction action) {
        info.update(action, System.currentTimeMillis());
    }
}
