package com.miui.home.launcher.common.messages;

/**
 * Posted on the event bus when the app drawer's column count changes.
 */
public class DrawerCellsColumnsChanged {
}
