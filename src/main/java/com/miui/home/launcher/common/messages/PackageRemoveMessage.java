package com.miui.home.launcher.common.messages;

/** Posted when an app was removed. */
public class PackageRemoveMessage {
}
