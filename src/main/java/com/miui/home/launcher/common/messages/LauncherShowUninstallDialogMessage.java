package com.miui.home.launcher.common.messages;

/** The uninstall dialog was shown over the launcher. */
public class LauncherShowUninstallDialogMessage {
}
