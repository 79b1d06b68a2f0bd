package com.miui.home.launcher.common.messages;

/** Posted when an app was installed. */
public class PackageAddMessage {
}
