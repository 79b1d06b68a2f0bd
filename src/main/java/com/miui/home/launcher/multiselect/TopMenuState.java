package com.miui.home.launcher.multiselect;

/**
 * A look of a top-menu button (normal, pressed, dragged over, gone): its colours, null for the
 * plain look, and a name for the log.
 */
public class TopMenuState {
    private final TopMenuColor mColor;
    private final String mName;

    public TopMenuState(TopMenuColor color, String name) {
        mColor = color;
        mName = name;
    }

    public TopMenuColor getColor() {
        return mColor;
    }

    @Override
    public String toString() {
        return mName;
    }
}
