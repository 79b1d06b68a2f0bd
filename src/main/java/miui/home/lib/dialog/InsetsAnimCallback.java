/*
 * Moves the dialog panel with the soft keyboard while a window insets animation runs. onPrepare
 * cancels any dialog animator and caches whether the device is a real tablet. onStart records the
 * panel-to-IME margin that onProgress uses. onProgress shifts the panel on each frame and, on
 * devices that are not real tablets, passes the overlap to applyBottomMargin. onEnd reads the
 * final root insets, moves a still-raised panel back down if the keyboard is gone, and reports the
 * insets to the controller.
 */
package miui.home.lib.dialog;

import android.graphics.Insets;
import android.util.Log;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

import miui.home.lib.dialog.dialoganim.DialogAnimHelper;

class InsetsAnimCallback extends WindowInsetsAnimation.Callback {
    /**
     * Read once per animation in onPrepare so that onProgress and onEnd do not query it on every
     * frame.
     */
    boolean isRealTablet = false;
    final AlertController alertController;

    InsetsAnimCallback(AlertController alertController, int dispatchMode) {
        super(dispatchMode);
        this.alertController = alertController;
    }

    @Override
    public void onPrepare(WindowInsetsAnimation animation) {
        super.onPrepare(animation);
        DialogAnimHelper.cancelAnimator();
        AlertController.setInsetsAnimating(alertController, false);
        isRealTablet = AlertController.isRealTablet(alertController);
    }

    @Override
    public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        // The margin is the base margin plus the panel's current translation. For example, a base
        // of 60 with a translation of -20 gives 40.
        AlertController.setPanelAndImeMargin(alertController, (int) (AlertController.getPanelMarginBase(alertController) + AlertController.getDialogView(alertController).getTranslationY()));
        if (AlertController.isLogEnabled(alertController)) {
            Log.d("AlertController", "WindowInsetsAnimation onStart mPanelAndImeMargin : " + AlertController.getPanelAndImeMargin(alertController));
        }
        // A negative result is clamped to 0, so that onProgress subtracts no less than the
        // navigation bar height.
        if (AlertController.getPanelAndImeMargin(alertController) <= 0) {
            AlertController.setPanelAndImeMargin(alertController, 0);
        }
        return super.onStart(animation, bounds);
    }

    public WindowInsets onProgress(WindowInsets windowInsets, List<WindowInsetsAnimation> list) {
        Insets ime = windowInsets.getInsets(WindowInsets.Type.ime());
        Insets navigation = windowInsets.getInsets(WindowInsets.Type.navigationBars());
        // This is how far the keyboard reaches past the larger of the recorded margin and the
        // navigation bar. For example, an IME inset of 800 with a margin of 100 and a bar of 120
        // gives 680. The value is negative when the keyboard is lower than both.
        int val = ime.bottom - Math.max(AlertController.getPanelAndImeMargin(alertController), navigation.bottom);
        if (windowInsets.isVisible(WindowInsets.Type.ime())) {
            if (AlertController.isLogEnabled(alertController)) {
                Log.d("AlertController", "WindowInsetsAnimation onProgress mPanelAndImeMargin : " + AlertController.getPanelAndImeMargin(alertController));
                Log.d("AlertController", "WindowInsetsAnimation onProgress ime : " + ime.bottom);
                Log.d("AlertController", "WindowInsetsAnimation onProgress navigationBar : " + navigation.bottom);
            }
            // The shift is applied only while the IME is visible, and a negative overlap is
            // clamped so that the panel never moves down.
            AlertController.setPanelTranslationY(alertController, -(val <  0 ? 0 : val));
        }
        if (!isRealTablet) {
            // The unclamped overlap is passed here, so it can be negative.
            AlertController.applyBottomMargin(alertController, val);
        }
        return windowInsets;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        super.onEnd(animation);
        AlertController.setInsetsAnimating(alertController, true);
        WindowInsets rootWindowInsets = AlertController.getDialogWindow(alertController).getDecorView().getRootWindowInsets();
        if (rootWindowInsets != null) {
            Insets ime = rootWindowInsets.getInsets(WindowInsets.Type.ime());
            boolean visible = ime.bottom > 0;
            // If the keyboard has closed but the panel is still lifted, the panel is reset to its
            // resting position.
            if (!visible && AlertController.getDialogView(alertController).getTranslationY() < 0) {
                AlertController.setPanelTranslationY(alertController, 0);
            }
            AlertController.onInsetsChanged(alertController, rootWindowInsets);
            if (!isRealTablet) {
                AlertController.applyBottomMargin(alertController, ime.bottom);
            }
        }
    }
}
