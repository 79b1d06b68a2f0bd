/*
 * Relays show-animation events to the controller's listener. It sets the controller's
 * show-animating flag first, so the flag is already updated when that listener runs.
 */
package miui.home.lib.dialog;

class ShowAnimListener implements OnDialogShowAnimListener {
    final AlertController alertController;

    ShowAnimListener(AlertController alertController) {
        this.alertController = alertController;
    }

    @Override
    public void onShowAnimStart() {
        AlertController.setShowAnimating(alertController, true);
        // The listener may be null. If it is, only the flag is updated.
        if (AlertController.getShowAnimListener(alertController) != null) {
            AlertController.getShowAnimListener(alertController).onShowAnimStart();
        }
    }

    @Override
    public void onShowAnimComplete() {
        AlertController.setShowAnimating(alertController, false);
        if (AlertController.getShowAnimListener(alertController) != null) {
            AlertController.getShowAnimListener(alertController).onShowAnimComplete();
        }
    }
}
