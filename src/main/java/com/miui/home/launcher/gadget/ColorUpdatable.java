package com.miui.home.launcher.gadget;

/** A home-screen item that draws itself for the colour mode of the wallpaper under it (2 = light, 0 = dark). */
public interface ColorUpdatable {
    void updateColor(int colorMode);

    /** Takes the wallpaper's current colour mode. */
    void notifyColorChanged();
}
