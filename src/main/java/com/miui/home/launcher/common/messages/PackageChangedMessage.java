package com.miui.home.launcher.common.messages;

/** Posted when an app was changed or replaced: the package's name. */
public class PackageChangedMessage {
    private final String mPackageName;

    public PackageChangedMessage(String packageName) {
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
