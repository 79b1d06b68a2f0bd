// Stand-in for the system UI shared library's ViewWrapper: reaches View members apps cannot call.
package com.android.systemui.shared.recents.system;

import android.view.View;

public class ViewWrapper {
    /** Places the view at once, outside a layout pass. */
    public static void set(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
