/*
 * Decides whether a dragged widget may be dropped onto the personal assistant, checking feature
 * and device conditions first, then the drag object and the widget size, and finally the drag
 * state.
 */
package com.miui.home.launcher.widget;

import android.util.Log;
import android.widget.Toast;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragController;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.MIUIWidgetUtil;
import com.miui.home.launcher.common.Utilities;

public class MIUIWidgetHelper {
    /**
     * Time of the last size toast, shared by every call so the message shows at most once per
     * second.
     */
    private static long sLastToastTimeMillis = 0;

    public static boolean canDragToPa(Launcher launcher, DragObject dragObject) {
        boolean canDrag = false;
        // Any failed global condition returns false silently, before the drag object is examined.
        if (!Utilities.isPersonalAssistantOn(launcher) || !MIUIWidgetUtil.isMIUIWidgetSupport() || !DeviceConfig.supportAssistant(launcher) || !DeviceConfig.supportAssistant() || !DeviceConfig.isAssistantCTAAgree(launcher) || DeviceConfig.isLayoutRtl() || launcher.isInMultiWindowMode()) {
            return false;
        }
        if (dragObject == null) {
            Log.i("MIUIWidgetHelper", "canDragToPa return false : DragObject is null");
            return false;
        }
        ItemInfo dragInfo = dragObject.getDragInfo();
        if (!(dragInfo instanceof MIUIWidgetBasicInfo)) {
            Log.i("MIUIWidgetHelper", "canDragToPa return false : ItemInfo is not a MIUIWidgetBasicInfo");
            return false;
        }
        MIUIWidgetBasicInfo info = (MIUIWidgetBasicInfo) dragInfo;
        int spanX = dragInfo.spanX;
        int spanY = dragInfo.spanY;
        // Only MIUI widgets with width and height both other than 1 and height other than 3
        // qualify: 2x2 and 4x2 pass, while 4x1 and 2x3 fail.
        boolean sizeSupported = info.isMIUIWidget && spanX != 1 && spanY != 1 && spanY != 3;
        if (!sizeSupported) {
            long currentTimeMillis = System.currentTimeMillis();
            // A second rejection within 1000 ms still returns false but shows no toast.
            if (currentTimeMillis - sLastToastTimeMillis > 1000) {
                sLastToastTimeMillis = currentTimeMillis;
                Toast.makeText(launcher, 2131821285, 0).show();
            }
            return false;
        }
        DragController dragController = launcher.getDragController();
        // Dragging is allowed only if the widget permits home-to-assistant dragging, the launcher
        // has callbacks, and no drag to or from the assistant is in progress.
        if (!(!info.canDragFromHomeToPA || launcher.getLauncherCallbacks() == null || dragController.isDraggingFromAssistant() || dragController.isDraggingToAssistant())) {
            canDrag = true;
        }
        return canDrag;
    }
}
