/*
 * Callback fired when the dialog's layout is reloaded.
 */
package miui.home.lib.dialog;

public interface OnDialogLayoutReloadListener {
    void onLayoutReload();
}
