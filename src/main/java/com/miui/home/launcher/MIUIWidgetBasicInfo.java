package com.miui.home.launcher;

/**
 * The common part of the widgets on the screens (app widgets and MAML widgets): whether the
 * widget is a vendor one and how it was removed, for the usage statistics.
 */
public class MIUIWidgetBasicInfo extends ItemInfo implements PendingItem {
    public boolean isMIUIWidget;
    /** The widget may be dragged from the screens to the assistant (nothing grants it here yet). */
    public boolean canDragFromHomeToPA;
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
    /** Set while the widget moves between the assistant's page and the screens: its id on each side. */
    public Movement movement;
    /** The screen grid the widget is about to be added to (it replaces another there); null otherwise. */
    private CellLayout mPendingCellLayout;

    /** Told when a newer version of the widget's package has been installed. */
    public interface UpgradeListener {
        void onUpgrade(int oldVersion, int newVersion);
    }

    public static class Movement {
        public int paWidgetId;
        public int homeWidgetId;
    }

    /** The widget is on its way into the grid; until finishPending it counts as pending there. */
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
