package com.miui.home.launcher.commercial.cloudSettings;

/**
 * The cloud switches of the folder recommendations' header: an x-out button instead of refresh,
 * and whether refresh asks the ad service again rather than paging what is held.
 */
public abstract class CloudSettingsInfo {
    public abstract boolean isShowXOut();

    public abstract boolean isRequestWhenClickRefresh();
}
