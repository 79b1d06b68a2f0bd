package com.miui.home.launcher;

/**
 * The common part of the widgets on the screens (app widgets and MAML widgets): whether the
 * widget is a vendor one and how it was removed, for the usage statistics.
 */
public class MIUIWidgetBasicInfo extends ItemInfo {
    public boolean isMIUIWidget;
    /** How the widget left the screen (for the statistics); 0 while it is on the screen. */
    public int deleteWidgetWay;
    /** Where the widget was added from (for the statistics), e.g. 1011 for the default layout. */
    public int addSource;
    public int pickerTipSource = -1;
    public String pickerTrackId;
    public String pickerID;
    /** Install state of the widget's app: 0 unknown, 1 installed, 2 older than the widget needs. */
    public int status;
    /** Which default layout placed the widget; 0 for none. */
    public int defaultSource;
    public String appName;
    public long appVersion;
    public String appVersionName;
}
