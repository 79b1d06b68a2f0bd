package com.miui.home.launcher;

import android.hardware.display.DisplayManager;
import android.util.Log;

import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.settings.MiuiHomeSettingActivity;
import com.miui.launcher.utils.DisplayManagerGlobalUtils;

class Launcher$6 implements DisplayManager.DisplayListener {
    final Launcher launcher;

    Launcher$6(final Launcher launcher) {
        this.launcher = launcher;
    }

    public void onDisplayAdded(final int n) {
    }

    public void onDisplayChanged(final int n) {
        final int rotation = DisplayManagerGlobalUtils.getRotation();
        DeviceConfig.setRotation(rotation);
        Log.w("Launcher", "onDisplayChanged: newRotation=" + rotation + ", mCurrentRotation=" + this.launcher.mCurrentDisplayRotation);
        // Rotation-specific work runs only when the rotation differs from the stored one, so
        // repeated callbacks at the same rotation skip it.
        if (this.launcher.mCurrentDisplayRotation != rotation) {
            this.launcher.mCurrentDisplayRotation = rotation;
            if (DeviceConfig.isSupportRecentsAndFsGesture()) {
                // Restores hidden views when the hide flag is set at rotation 0 without a fixed
                // rotation transform, or whenever the decor view is partly transparent. The menu
                // layer is set to alpha 0 and then faded to 1 over 250 ms.
                if ((!DeviceConfig.isUseFixedRotationTransform() && rotation == 0 && this.launcher.mHideLandscapeShortcutMenuLayer) || this.launcher.getWindow().getDecorView().getAlpha() < 1.0f) {
                    this.launcher.mHideLandscapeShortcutMenuLayer = false;
                    this.launcher.mShortcutMenuLayer.setAlpha(0.0f);
                    this.launcher.getWindow().getDecorView().setAlpha(1.0f);
                    this.launcher.mShortcutMenuLayer.animate().alpha(1.0f).setDuration(250L).start();
                    Log.w("Launcher", "onDisplayChanged: show views");
                }
                if (this.launcher.getRecentsContainer() != null) {
                    this.launcher.getRecentsContainer().onDisplayRotationChanged(this.launcher.mCurrentDisplayRotation);
                }
                if (this.launcher.getShortcutMenuLayer() != null) {
                    this.launcher.getShortcutMenuLayer().onDisplayRotationChanged(this.launcher.mCurrentDisplayRotation);
                }
                final MiuiHomeSettingActivity miuiHomeSettingActivity = Application.getInstance().getMiuiHomeSettingActivity();
                // The settings activity is told only for rotations 1 and 3, and only if it exists
                // and the activity manager reports it present.
                if (miuiHomeSettingActivity != null && ActivityManagerWrapper.getInstance().isContainMiuiHomeSettingsActivity() && (this.launcher.mCurrentDisplayRotation == 1 || this.launcher.mCurrentDisplayRotation == 3)) {
                    miuiHomeSettingActivity.onOrientationChanged();
                }
            }
        }
        if (!DeviceConfig.isSpecialFDevice() && this.launcher.mDeviceProfile != null && ((DeviceConfig) DeviceConfig.INSTANCE.get(this.launcher)).checkIfIsOrientationChanged(this.launcher)) {
            // The cell counts are taken before loadScreenSize so the grid can be compared before
            // and after. For example, 4x6 staying 4x6 only relays out, while 4x6 becoming 5x6
            // forces a full reload.
            final int cellCountX = DeviceConfig.getCellCountX();
            final int cellCountY = DeviceConfig.getCellCountY();
            ((DeviceConfig) DeviceConfig.INSTANCE.get(this.launcher)).loadScreenSize(this.launcher, this.launcher.getResources());
            if (DeviceConfig.isScreenSizeChanged()) {
                if (cellCountX == DeviceConfig.getCellCountX() && cellCountY == DeviceConfig.getCellCountY()) {
                    this.launcher.onScreenSizeChanged();
                } else {
                    // Returning here skips the unlock state machine's display-change call for this
                    // event.
                    this.launcher.forceReload();
                    return;
                }
            }
        }
        this.launcher.mUnlockAnimationStateMachine.onDisplayChange();
    }

    public void onDisplayRemoved(final int n) {
    }
}
