package com.miui.home.launcher;

/**
 * The common part of the widgets on the screens (app widgets and MAML widgets): whether the
 * widget is a vendor one and how it was removed, for the usage statistics.
 */
public class MIUIWidgetBasicInfo extends ItemInfo {
    public boolean isMIUIWidget;
    /** How the widget left the screen (for the statistics); 0 while it is on the screen. */
    public int deleteWidgetWay;
}
