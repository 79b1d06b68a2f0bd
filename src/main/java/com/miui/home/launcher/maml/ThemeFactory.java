package com.miui.home.launcher.maml;

/** The theme a MAML widget takes: clocks take the theme's clock of their size. */
public class ThemeFactory {
    public static Theme getTheme(MaMlWidgetInfo info) {
        return MaMlWidgetUtilities.isClock(info) ? new MaMlClockTheme(info) : null;
    }
}
