package com.miui.home.launcher.common.messages;

/**
 * Posted when an icon is checked or unchecked in multi-select.
 */
public class ShortcutIconCheckChangedMessage {
}
