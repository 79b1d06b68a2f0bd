/*
 * Keeps one uninstall panel in the launcher's drag layer, hidden until show binds items to it and
 * hidden again by hide. Both show and hide report the change to the multi-select monitor, and the
 * panel is reused for every show instead of inflated again.
 */
package com.miui.home.launcher;

import android.view.LayoutInflater;
import android.view.View;

import com.miui.home.launcher.multiselect.MultiSelectMonitor;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.util.List;

/**
 * Holds the drop target bar's uninstall panel, added at the top of the drag layer: shows it for
 * items, checks their apps off the main thread, and hides it again.
 */
public class UninstallDialogWrapper {
    private final Launcher mLauncher;
    private final UninstallDialog mUninstallDialog;

    public UninstallDialogWrapper(Launcher launcher) {
        mLauncher = launcher;
        // Inflated without attaching so the drag layer only supplies layout params, then made GONE
        // before it is added below.
        mUninstallDialog = (UninstallDialog) LayoutInflater.from(launcher).inflate(R.layout.uninstall_panel, launcher.getDragLayer(), false);
        mUninstallDialog.setVisibility(View.GONE);
        launcher.getDragLayer().addView(mUninstallDialog);
    }

    public UninstallDialog getUninstallDialog() {
        return mUninstallDialog;
    }

    public boolean isShowing() {
        return mUninstallDialog.getVisibility() == View.VISIBLE;
    }

    void show(DropTargetBar bar, List<ShortcutInfo> items) {
        mUninstallDialog.bind(bar, items);
        // bind leaves OK disabled; it is enabled only when the parallel task's count reaches
        // onUninstallAppChecked and is above zero.
        mUninstallDialog.stretctHeightTo(0);
        mUninstallDialog.setVisibility(View.VISIBLE);
        MultiSelectMonitor.getMonitor().onShowOrHideUninstallDialog(true);
        AsyncTaskExecutorHelper.execParallel(new UninstallDialogWrapper$5(this), mUninstallDialog::onUninstallAppChecked, null);
        mLauncher.getHandler().post(new UninstallDialogWrapper$7(this));
    }

    void hide() {
        mUninstallDialog.setVisibility(View.GONE);
        MultiSelectMonitor.getMonitor().onShowOrHideUninstallDialog(false);
    }

    static UninstallDialog _access$200(UninstallDialogWrapper wrapper) {
        return wrapper.mUninstallDialog;
    }
}
