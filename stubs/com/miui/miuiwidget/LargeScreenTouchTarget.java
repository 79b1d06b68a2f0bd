// Stand-in for the vendor widget library's touch target on large screens (served by no registry):
// a widget view that takes touches passed on from another window, and the options it is opened with.
package com.miui.miuiwidget;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

public interface LargeScreenTouchTarget {
    boolean touchIn(Rect rect);

    Bundle getTouchViewOptions(Rect rect);

    View getTargetRootView();
}
