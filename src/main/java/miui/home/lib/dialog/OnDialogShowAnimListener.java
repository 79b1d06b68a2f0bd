/*
 * Callbacks for the start and completion of the dialog's show animation.
 */
package miui.home.lib.dialog;

public interface OnDialogShowAnimListener {
    void onShowAnimStart();

    void onShowAnimComplete();
}
