/*
 * Reacts to one row's switch. Checking it dismisses any open confirmation and stores a new dialog
 * in the adapter. HideAppClickListener handles that dialog's positive button, while the negative
 * button and back both set the switch unchecked. Unchecking reads the user serial on the calling
 * thread, removes the store entry on BackgroundThread, and hands the result to
 * RestoreHiddenAppConsumer through the main looper.
 */
package com.miui.home.settings;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.LauncherHideApp;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.library.compat.UserManagerCompat;

/**
 * The switch of one row of the hidden-apps screen. On: asks, then hides the app (the dialog's
 * cancel turns the switch back off). Off: shows the app again and tells the user.
 */
public class HideAppAdapterOnBindViewHolder1 implements CompoundButton.OnCheckedChangeListener {
    final HideAppAdapter adapter;
    final AppInfo appInfo;

    HideAppAdapterOnBindViewHolder1(HideAppAdapter adapter, AppInfo appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    /**
     * The user key the store uses together with package and class; the background hide runnable
     * also reads it through this method.
     */
    long getUserSerial() {
        return UserManagerCompat.getInstance(adapter.mContext).getSerialNumberForUser(appInfo.getUser());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.dismissDialog();
            adapter.mDialog = new AlertDialog.Builder(adapter.mContext)
                    .setTitle(R.string.hide_app_confirm_title)
                    .setMessage(R.string.hide_app_confirm_message)
                    .setPositiveButton(android.R.string.ok, new HideAppClickListener(this))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> buttonView.setChecked(false))
                    .setOnCancelListener(dialog -> buttonView.setChecked(false))
                    .show();
            return;
        }
        // The consumer gets the switch so it can act on the row once the result arrives.
        RestoreHiddenAppConsumer consumer = new RestoreHiddenAppConsumer(this, buttonView);
        long userSerial = getUserSerial();
        // The result returns on the main looper because the consumer holds the switch, a view that
        // must only be touched on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        BackgroundThread.post(() -> {
            boolean success = LauncherHideApp.removeHideApp(adapter.mContext.getContentResolver(),
                    appInfo.getPackageName(), appInfo.getClassName(), userSerial);
            mainHandler.post(() -> consumer.accept(success));
        });
    }
}
