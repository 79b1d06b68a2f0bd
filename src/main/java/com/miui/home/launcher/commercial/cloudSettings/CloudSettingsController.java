package com.miui.home.launcher.commercial.cloudSettings;

import com.miui.home.launcher.commercial.cloudSettings.global.GlobalCloudSettingsController;

/**
 * The ad switches the ad service's cloud hands out. The global build keeps them in
 * GlobalCloudSettingsController.
 */
public abstract class CloudSettingsController {
    public static CloudSettingsController getInstance() {
        return GlobalCloudSettingsController.getInstance();
    }

    public abstract void requestCloudSettingsInfo();

    public abstract CloudSettingsInfo getCloudSettingsInfo();
}
