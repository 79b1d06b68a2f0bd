package com.miui.home.settings.preference;

/**
 * A preference that tells the user why it is disabled when it is tapped.
 */
public interface DisableTips {
    void showDisableTips();
}
