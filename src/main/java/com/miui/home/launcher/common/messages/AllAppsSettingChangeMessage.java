package com.miui.home.launcher.common.messages;

/** A setting of the app drawer changed; key names it. */
public class AllAppsSettingChangeMessage {
    private final String mKey;

    public AllAppsSettingChangeMessage(String key) {
        this.mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
