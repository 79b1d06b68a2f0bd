package com.miui.home.launcher.common.messages;

/** Asks every window over the launcher (dialogs, sheets) to close. */
public class CloseAllOverLauncherWindowMessage {
}
