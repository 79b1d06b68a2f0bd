// Stand-in for the system UI shared library's RecentsAnimationListener: told when the window
// manager hands the launcher the windows of a recents animation (started by
// ActivityManagerWrapper.startRecentsActivity) and the controller that ends it.
package com.android.systemui.shared.recents.system;

import android.graphics.Rect;

public interface RecentsAnimationListener {
    void onAnimationStart(RecentsAnimationControllerCompat controller, RemoteAnimationTargetCompat[] apps, Rect homeContentInsets, Rect minimizedHomeBounds);
}
