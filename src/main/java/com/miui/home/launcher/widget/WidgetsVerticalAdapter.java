package com.miui.home.launcher.widget;

import android.content.ComponentName;

/** The list of widgets and shortcuts to add; the contacts' direct-dial shortcut makes quick-call contacts. */
public class WidgetsVerticalAdapter {
    public static final ComponentName ADD_CONTACTS_COMPONENT = new ComponentName("com.android.contacts", "com.android.contacts.alias.DialShortcut");
}
