package com.miui.home.launcher.maml;

/** A look a MAML widget can take from the system theme instead of its own package. */
public interface Theme {
    /** Whether the event makes the theme apply. */
    boolean accept(String event);

    void handle(ThemeSupport support, String event);

    String name();

    /** 0 shows the title, 1 hides it keeping its space, 2 removes it. */
    int getTitleStyle();

    /** The MAML package the theme draws with. */
    String getPath();
}
