package com.miui.home.launcher;

import android.os.UserHandle;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An app whose widget is on the screens may run in the background while the widget is seen or
 * used: when that last happened, per app and user.
 */
public class WidgetBackgroundPermissionInfo {
    private static final ConcurrentHashMap<String, Long> sLastVisible = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Long> sLastClick = new ConcurrentHashMap<>();

    public final String packageName;
    public final UserHandle user;

    public WidgetBackgroundPermissionInfo(String packageName, UserHandle user) {
        this.packageName = packageName;
        this.user = user;
    }

    private String key() {
        return packageName + "#" + (user == null ? 0 : user.getIdentifier());
    }

    public void update(WidgetPermissionAction action, long time) {
        (action == WidgetPermissionAction.CLICK ? sLastClick : sLastVisible).put(key(), time);
    }

    /** When the app's widget was last shown (VISIBLE) or clicked (CLICK); 0 when never. */
    public long getLastTime(WidgetPermissionAction action) {
        Long time = (action == WidgetPermissionAction.CLICK ? sLastClick : sLastVisible).get(key());
        return time == null ? 0 : time;
    }
}
