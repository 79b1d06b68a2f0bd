package com.miui.home.launcher;

import android.app.AlertDialog;
import android.appwidget.AppWidgetProviderInfo;
import android.content.DialogInterface;

import com.miui.home.R;

/**
 * The check as a widget's drag starts in edit mode: a widget whose provider allows no resizing
 * has no free size (free style), and a notice tells the user so. The drag itself is a plain move.
 */
public class WidgetResizeDragController {
    private final Launcher mLauncher;

    public WidgetResizeDragController(Launcher launcher) {
        mLauncher = launcher;
    }

    /** Whether the widget can be sized freely; if not, the notice shows. */
    public boolean startResizeDrag(LauncherWidgetView widgetView) {
        AppWidgetProviderInfo info = widgetView.getHostView() == null ? null : widgetView.getHostView().getAppWidgetInfo();
        if (info == null || info.resizeMode == AppWidgetProviderInfo.RESIZE_NONE) {
            showFreeStyleUnavailableDisclaimer();
            return false;
        }
        return true;
    }

    private void showFreeStyleUnavailableDisclaimer() {
        new AlertDialog.Builder(mLauncher)
                .setMessage(R.string.widget_free_style_unavailable)
                .setPositiveButton(android.R.string.ok, WidgetResizeDragControllerDisclaimerListener.INSTANCE)
                .show();
    }

    static void _lambda$showFreeStyleUnavailableDisclaimer$0(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
