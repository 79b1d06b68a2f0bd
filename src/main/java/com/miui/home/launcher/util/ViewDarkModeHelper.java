/*
 * Tracks whether the UI is in night mode and tells the listener only when that state flips between
 * configuration changes.
 */
package com.miui.home.launcher.util;

import android.content.res.Configuration;

public class ViewDarkModeHelper {
    /** Told when the system's dark mode turns on or off. */
    public interface DarkModeChangeListener {
        void onDarkModeChanged(boolean isDarkMode);
    }

    /**
     * Starts false, so a first configuration already in night mode fires the listener with true,
     * while a first light one fires nothing.
     */
    private boolean mIsDarkMode = false;
    private final DarkModeChangeListener mListener;

    public ViewDarkModeHelper(DarkModeChangeListener listener) {
        mListener = listener;
    }

    private static boolean isDarkMode(Configuration config) {
        // Masks uiMode to its night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // count as light.
        return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        boolean isDarkMode = isDarkMode(newConfig);
        if (mIsDarkMode != isDarkMode) {
            mIsDarkMode = isDarkMode;
            mListener.onDarkModeChanged(mIsDarkMode);
        }
    }
}
