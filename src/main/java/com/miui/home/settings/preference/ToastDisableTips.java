package com.miui.home.settings.preference;

import android.widget.Toast;

import com.miui.home.launcher.Application;

/**
 * Shows the reason a preference is disabled as a toast; nothing while no reason is set.
 */
public class ToastDisableTips implements DisableTips {
    private int mTipsResId;

    public void setDisableTips(int resId) {
        mTipsResId = resId;
    }

    @Override
    public void showDisableTips() {
        if (mTipsResId != 0) {
            Toast.makeText(Application.getInstance(), mTipsResId, Toast.LENGTH_SHORT).show();
        }
    }
}
