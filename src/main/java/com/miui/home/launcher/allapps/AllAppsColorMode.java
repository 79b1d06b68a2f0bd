package com.miui.home.launcher.allapps;

/**
 * The colour scheme of the app drawer: a light or a dark background behind the apps.
 */
public enum AllAppsColorMode {
    LIGHT,
    DARK;

    /**
     * Whether the drawer looks light: a light background does at any alpha; a dark one only when
     * it is less than half opaque, so the (light) wallpaper shows through.
     */
    public boolean isLightMode(int backgroundAlpha) {
        return this == LIGHT || backgroundAlpha < 128;
    }

    public static AllAppsColorMode fromValue(int value) {
        return value == DARK.ordinal() ? DARK : LIGHT;
    }
}
