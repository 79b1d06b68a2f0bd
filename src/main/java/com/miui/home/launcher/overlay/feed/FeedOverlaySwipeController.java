/*
 * Decides whether a vertical swipe on the launcher may be intercepted to open the feed overlay.
 * canInterceptTouch allows it only in portrait or when resources or configuration are missing, and
 * only outside multi-window and split mode. It then defers to canSlidingUp, which logs the
 * launcher's UI state and rejects the swipe if any blocking condition holds.
 */
package com.miui.home.launcher.overlay.feed;

import android.util.Log;
import android.view.MotionEvent;

import com.miui.home.launcher.AbstractFloatingView;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherSoscController;
import com.miui.home.launcher.ScreenView;
import com.miui.home.launcher.Workspace;
import com.miui.home.launcher.overlay.OverlaySwipeController;
import com.miui.home.launcher.touch.SwipeDetector;

public class FeedOverlaySwipeController extends OverlaySwipeController {
    public FeedOverlaySwipeController(Launcher launcher) {
        super(launcher, SwipeDetector.VERTICAL);
    }

    protected int getSwipeDirection() {
        return 1;
    }

    public int getReconnectSlop() {
        // Five times the base touch slop, so a slop of 8 px gives 40 px.
        return ScreenView.VIEW_CONFIGURATION_TOUCH_SLOP * 5;
    }

    protected boolean canInterceptTouch(MotionEvent motionEvent) {
        // Null resources or a null configuration also take this branch, so the swipe is judged as
        // if in portrait (orientation 1); landscape always refuses.
        if (this.mLauncher.getResources() == null || this.mLauncher.getResources().getConfiguration() == null || this.mLauncher.getResources().getConfiguration().orientation == 1) {
            return (this.mLauncher.isInMultiWindowMode() || LauncherSoscController.getInstance().getSoscEvent().isSoscSplit()) ? false : canSlidingUp(this.mLauncher);
        } else {
            return false;
        }
    }

    /**
     * Static, so other code can ask the same question without a controller. Returns true only when
     * none of these hold: folder open, normal editing, workspace scrolling, widget preview
     * showing, uninstall dialog showing, touch state 1 or 3, feed gesture unsupported, minus
     * screen showing, assistant overlay shown, or any floating view open.
     */
    public static boolean canSlidingUp(Launcher launcher) {
        Workspace workspace = launcher.getWorkspace();
        boolean isFolderShowing = launcher.isFolderShowing();
        int touchState = workspace.getTouchState();
        boolean isScrolling = workspace.isScrolling();
        boolean isInNormalEditing = launcher.isInNormalEditing();
        boolean isWidgetThumbnailViewShowing = launcher.isWidgetsPreviewLayoutShowing();
        boolean isUninstallDialogShowing = launcher.isUninstallDialogShowing();
        boolean isMinusScreenShowing = launcher.isMinusScreenShowing();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("touchState : ");
        stringBuilder.append(touchState);
        stringBuilder.append(" scrolling : ");
        stringBuilder.append(isScrolling);
        stringBuilder.append(" normalEditing : ");
        stringBuilder.append(isInNormalEditing);
        stringBuilder.append(" WidgetThumbnailViewShowing : ");
        stringBuilder.append(isWidgetThumbnailViewShowing);
        stringBuilder.append(" UninstallDialogShowing : ");
        stringBuilder.append(isUninstallDialogShowing);
        stringBuilder.append(" isMinusScreenShowing: ");
        stringBuilder.append(isMinusScreenShowing);
        // Logged on every call so a refused swipe can be traced; the folder, gesture, assistant
        // and floating-view checks below are not part of this line.
        Log.d("Launcher.Feed", stringBuilder.toString());
        if (isFolderShowing || isInNormalEditing || isScrolling || isWidgetThumbnailViewShowing || isUninstallDialogShowing || touchState == 1 || touchState == 3 || !launcher.getLauncherGestureController().isSupportGestureOpenHomeFeed() || isMinusScreenShowing || launcher.getAssistantOverlayController().isShow() || AbstractFloatingView.getTopOpenView(launcher) != null) {
            Log.d("Launcher.Feed", "can not use");
            return false;
        }
        return true;
    }
}
