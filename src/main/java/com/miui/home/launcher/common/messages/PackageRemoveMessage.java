package com.miui.home.launcher.common.messages;

/** Posted when an app was removed: the package's name. */
public class PackageRemoveMessage {
    private final String mPackageName;

    public PackageRemoveMessage(String packageName) {
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
