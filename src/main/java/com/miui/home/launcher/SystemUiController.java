package com.miui.home.launcher;

import android.view.View;
import android.view.Window;

/**
 * The status and navigation bar colours over the launcher: dark icons on a light background.
 */
public class SystemUiController {
    private final Window mWindow;

    public SystemUiController(Window window) {
        mWindow = window;
    }

    public void updateUiState(boolean lightMode) {
        View decor = mWindow.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(lightMode ? flags | light : flags & ~light);
    }
}
