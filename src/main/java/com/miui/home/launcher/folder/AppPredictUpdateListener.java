package com.miui.home.launcher.folder;

/**
 * Told when the app prediction service gives a new list.
 */
public interface AppPredictUpdateListener {
    void onAppPredictUpdate();
}
