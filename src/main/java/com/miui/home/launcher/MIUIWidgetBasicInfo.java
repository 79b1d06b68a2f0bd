package com.miui.home.launcher;

/**
 * The common part of the widgets on the screens (app widgets and MAML widgets): whether the
 * widget is a vendor one and how it was removed, for the usage statistics.
 */
public class MIUIWidgetBasicInfo extends ItemInfo implements PendingItem {
    public boolean isMIUIWidget;
    /** How the widget left the screen (for the statistics); 0 while it is on the screen. */
    public int deleteWidgetWay;
    /** Where the widget was added from (1000 and up, see the statistics). */
    public int addSource;
    /** Which default layout placed it; 0 when the user added it. */
    public int defaultSource;
    public String pickerID;
    public int pickerTipSource;
    public String pickerTrackId;
    /** The install state of the widget's app, an index into the statistics' install states. */
    public int status;
    public String appPackage;
    public String appName;
    public long appVersion;
    public String appVersionName;
    /** The widget's move between the assistant (its id there) and the home screens, while one is under way. */
    public Movement movement;
    /** The screen grid the widget is being put on (taking another's place), until finishPending. */
    private CellLayout mPendingCellLayout;

    public static class Movement {
        public int paWidgetId;
        public int homeWidgetId;
    }

    public void startPending(CellLayout cellLayout) {
        mPendingCellLayout = cellLayout;
    }

    @Override
    public void finishPending() {
        mPendingCellLayout = null;
    }

    public boolean isPending() {
        return mPendingCellLayout != null;
    }
}
