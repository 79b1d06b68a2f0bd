package com.miui.home.launcher.util;

/**
 * Told when the system's dark mode turns on or off.
 */
public interface DarkModeChangeListener {
    void onDarkModeChanged(boolean isDarkMode);
}
