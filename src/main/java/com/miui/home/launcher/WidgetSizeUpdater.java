package com.miui.home.launcher;

/** A widget view that lays its content out again when its cells change size. */
public interface WidgetSizeUpdater {
    void updateWidgetSize();
}
