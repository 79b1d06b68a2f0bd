package com.miui.home.launcher.maml;

/** A MAML widget view that can take a theme. */
public interface ThemeSupport {
    boolean apply(Theme theme);

    MaMlHostView getHostView();
}
