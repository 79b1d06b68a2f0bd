/*
 * Tracks the launcher's screen-size class so the assistant overlay state can be reapplied when it
 * changes on non-phone devices. The constructor copies the current configuration, and each later
 * change is merged into that copy before its size bits are compared.
 */
package com.miui.home.launcher.overlay.assistant;

import android.content.Context;
import android.content.res.Configuration;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DeviceType;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;

public class AssistantDeviceAdapter {

    /**
     * Computed once at class load; on phones inOverlapMode gives false and configuration changes
     * return early.
     */
    private static final boolean IS_PHONE = DeviceConfig.getDeviceType() == DeviceType.PHONE;
    private Launcher mLauncher;
    private Configuration mConfiguration;
    private int mScreenSize;

    public AssistantDeviceAdapter(Launcher launcher) {
        mLauncher = launcher;
        mConfiguration = new Configuration(launcher.getResources().getConfiguration());
        // Keeps only the screen-size bits of screenLayout, dropping the other layout flags.
        mScreenSize = mConfiguration.screenLayout & mConfiguration.SCREENLAYOUT_SIZE_MASK;
    }

    /**
     * @return 是否开启Overlap分屏模式
     */
    public static boolean inOverlapMode(Context ctx) {
        return !IS_PHONE && Application.getInstance().isInFoldLargeScreen();
    }

    public void onConfigurationChanged(final Configuration config) {
        if (IS_PHONE) {
            return;
        }

        mConfiguration.updateFrom(config);
        final int configSize = mConfiguration.screenLayout & mConfiguration.SCREENLAYOUT_SIZE_MASK;
        // The new size is stored before the resumed check, so a change seen while resumed is
        // recorded and will not trigger a reapply later.
        if (configSize != mScreenSize) {
            mScreenSize = configSize;

            if (mLauncher.hasBeenResumed()) {
                return;
            }
            if (mLauncher.isInState(LauncherState.ASSISTANT_OVERLAY_STATE)) {
                mLauncher.getStateManager().reApplyState();
            }
        }
    }
}
