package com.miui.home.launcher.maml;

import android.view.View;

import com.miui.home.launcher.MIUIWidgetBasicInfo;

/** A MAML widget (item type 19) on a screen, and the view that shows it. */
public class MaMlWidgetInfo extends MIUIWidgetBasicInfo {
    public View hostView;

    public MaMlWidgetInfo() {
        this.itemType = 19;
    }
}
