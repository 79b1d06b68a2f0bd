/*
 * Click listener that forwards every click on a view to the controller's onSetupViewClick.
 */
package miui.home.lib.dialog;

import android.view.View;

public final class SetupViewClickListener implements View.OnClickListener {
    private final AlertController controller;

    public SetupViewClickListener(AlertController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.onSetupViewClick(v);
    }
}
