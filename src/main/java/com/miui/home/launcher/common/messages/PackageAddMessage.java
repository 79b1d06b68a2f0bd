package com.miui.home.launcher.common.messages;

/** Posted when an app was installed: the package's name. */
public class PackageAddMessage {
    private final String mPackageName;

    public PackageAddMessage(String packageName) {
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
