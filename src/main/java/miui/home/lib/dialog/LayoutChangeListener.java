/*
 * Reacts to layout changes of a dialog view. In multi-window mode it pads a view so the content
 * stays inside the visible part of the window. Below Android R it also lifts the panel above the
 * keyboard by measuring the visible display frame. The controller is held weakly and each callback
 * does nothing once it has been collected.
 */
package miui.home.lib.dialog;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.ref.WeakReference;

import miui.home.lib.dialog.dialoganim.DialogAnimHelper;

import miuix.core.util.MiuixUIUtils;

class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final WeakReference<AlertController> mHost;
    /**
     * One Rect is filled in place by each layout pass and then read by both helper methods.
     */
    private final Rect mWindowVisibleFrame;

    LayoutChangeListener(AlertController alertController) {
        mHost = new WeakReference<>(alertController);
        mWindowVisibleFrame = new Rect();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AlertController alertController = mHost.get();
        if (alertController != null) {
            v.getWindowVisibleDisplayFrame(mWindowVisibleFrame);
            handleMultiWindowLandscapeChange(alertController, right);
            // Before R, window insets animations are not available, so the keyboard position is
            // inferred from the visible frame.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Rect rect = mWindowVisibleFrame;
                // With no focused view, no keyboard is assumed, and a panel left shifted up is
                // moved back to 0.
                if (v.findFocus() != null) {
                    if (!AlertController.isImeAnimating(alertController)) {
                        handleImeChange(v, rect, alertController);
                    }
                } else if (AlertController.getDialogView(alertController).getTranslationY() < 0) {
                    AlertController.setPanelTranslationY(alertController, 0);
                }
            }
        }
    }

    private void handleMultiWindowLandscapeChange(AlertController alertController, int right) {
        if (MiuixUIUtils.isInMultiWindowMode(AlertController.getContext(alertController))) {
            // A positive frame left edge means the window's visible area is narrower than the
            // view. The gap is placed on the side the frame does not touch. For example, with
            // right 2000 and a frame from 800 to 2000, the padding is 800 on the left.
            if (this.mWindowVisibleFrame.left > 0) {
                int padding = right - this.mWindowVisibleFrame.width();
                if (this.mWindowVisibleFrame.right == right) {
                    changeViewPadding(AlertController.getPaddingView(alertController), padding, 0);
                } else {
                    changeViewPadding(AlertController.getPaddingView(alertController), 0, padding);
                }
            } else {
                changeViewPadding(AlertController.getPaddingView(alertController), 0, 0);
            }
        } else if (AlertController.getPaddingView(alertController).getPaddingLeft() > 0
                   || AlertController.getPaddingView(alertController).getPaddingRight() > 0) {
            changeViewPadding(AlertController.getPaddingView(alertController), 0, 0);
        }
    }

    private void changeViewPadding(View single_padding_layout, int left, int right) {
        single_padding_layout.setPadding(left, 0, right, 0);
    }

    private void handleImeChange(View v, Rect rect, AlertController alertController) {
        // The keyboard height is the view height minus the window offset, minus the visible
        // bottom. For example, 2400 − 0 − 1500 gives 900.
        int keyboardValue = (v.getHeight() - AlertController.getWindowOffset(alertController)) - rect.bottom;
        int finalTranslationY = 0;
        if (keyboardValue > 0) {
            finalTranslationY = -keyboardValue;
            int navigationBarHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final WindowInsets rootWindowInsets = v.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        navigationBarHeight = rootWindowInsets.getInsets(WindowInsets.Type.systemBars()).bottom;
                    } else {
                        navigationBarHeight = rootWindowInsets.getSystemWindowInsetBottom();
                    }
                }
            }
            // The bottom bar inset is added back, so the example gives −900 + 130 = −770. A
            // non-positive keyboard value leaves the translation at 0.
            finalTranslationY += navigationBarHeight;
            DialogAnimHelper.cancelAnimator();
        }
        AlertController.setPanelTranslationY(alertController, finalTranslationY);
    }
}
