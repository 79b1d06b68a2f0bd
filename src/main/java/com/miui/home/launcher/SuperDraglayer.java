package com.miui.home.launcher;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An empty layer over the whole launcher window, kept for items dragged beyond the launcher's own
 * drag layer (nothing draws in it here). It spans the screen of the active device profile and
 * follows it while attached.
 */
public class SuperDraglayer extends FrameLayout {
    private final SuperDraglayerProfileChangeListener mProfileChangeListener = new SuperDraglayerProfileChangeListener(this);

    public SuperDraglayer(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DeviceConfig.addOnDeviceProfileChangeListener(mProfileChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DeviceConfig.removeOnDeviceProfileChangeListener(mProfileChangeListener);
    }

    /** Takes the new profile's screen size. */
    public void onDeviceProfileChanged(DeviceProfile deviceProfile) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = deviceProfile.getScreenWidth();
            lp.height = deviceProfile.getScreenHeight();
            setLayoutParams(lp);
        }
    }
}
