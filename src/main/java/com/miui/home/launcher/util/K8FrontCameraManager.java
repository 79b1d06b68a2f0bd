package com.miui.home.launcher.util;

import com.miui.home.launcher.Application;

/**
 * The pop-up front camera of the K8 phone: while the camera app is opened from the home screen,
 * the listed apps below it are paused ahead of time; the pause is taken back after the delay.
 */
public class K8FrontCameraManager {
    private static final K8FrontCameraManager sInstance = new K8FrontCameraManager();

    public static K8FrontCameraManager getInstance() {
        return sInstance;
    }

    void unSetCameraPauseAdvancedLambda(boolean resume) {
        PauseAdvancedHelper.unSetPauseAdvanced(resume);
    }
}
