package com.miui.home.launcher;

import android.view.View;

/**
 * A widget's frame on the screens that holds the widget's own view (its host view).
 */
public interface HostViewContainer {
    View getHostView();
}
