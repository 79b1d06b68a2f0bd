package com.miui.home.launcher.anim;

/**
 * A widget that opens an app: the app's window grows out of the widget's icon.
 */
public interface WidgetTypeAnimTarget extends LaunchAppAndBackHomeAnimTarget {
    /** The package of the app the widget opens; empty when the intent's is meant. */
    default String getBindAppPackage() {
        return "";
    }

    boolean isUseTransitionAnimation();
}
