package com.miui.home.launcher.common.messages;

/**
 * Posted when the launcher's bottom menu shows or hides.
 */
public class LauncherBottomMenuMessage {
}
