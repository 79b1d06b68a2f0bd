package com.miui.home.launcher;

/** What a widget did that its app may run in the background for: it was shown, or clicked. */
public enum WidgetPermissionAction {
    VISIBLE,
    CLICK
}
