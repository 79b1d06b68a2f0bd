package com.miui.home.launcher.widget;

import android.content.ComponentName;
import android.content.Context;

import com.miui.home.launcher.WidgetPreviewLoader;

/** The list of widgets and shortcuts to add; the contacts' direct-dial shortcut makes quick-call contacts. */
public class WidgetsVerticalAdapter extends BaseWidgetsVerticalAdapter {
    public static final ComponentName ADD_CONTACTS_COMPONENT = new ComponentName("com.android.contacts", "com.android.contacts.alias.DialShortcut");

    public WidgetsVerticalAdapter(Context context, WidgetPreviewLoader widgetPreviewLoader) {
        super(context, widgetPreviewLoader);
    }
}
