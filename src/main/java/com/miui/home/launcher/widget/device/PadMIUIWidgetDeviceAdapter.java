/*
 * On pads, entering edit mode always flags the options as large-screen and attaches the preview
 * layer after superclass setup, without checking any fold state.
 */
package com.miui.home.launcher.widget.device;

import android.content.Intent;
import android.view.View;

class PadMIUIWidgetDeviceAdapter extends LargeScreenMIUIWidgetDeviceAdapter {
    public PadMIUIWidgetDeviceAdapter() {
    }

    @Override
    protected void enterEditModeIndeed(View touchedView, Intent options, int layout) {
        super.enterEditModeIndeed(touchedView, options, layout);
        options.putExtra("isLargeScreenMode", true);
        attachPreviewLayer();
    }
}
