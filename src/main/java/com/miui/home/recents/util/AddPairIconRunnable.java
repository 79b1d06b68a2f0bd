/*
 * Listener for the result of installing a pair shortcut. It shows a short toast naming the pair
 * only when built with showToast, when the launcher is not destroyed and when the result is not
 * FAILED.
 */
package com.miui.home.recents.util;

import android.widget.Toast;

import com.miui.home.R;
import com.miui.home.launcher.InstallShortcutBroadcastUtils;
import com.miui.home.launcher.InstallShortcutReceiver;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.PairShortcutInfo;

/**
 * Told how adding a pair icon to the workspace went; when asked to, tells the user (added, or
 * already on the home screen).
 */
public class AddPairIconRunnable implements InstallShortcutReceiver.InstallShortcutListener {
    private final Launcher mLauncher;
    private final boolean mShowToast;
    private final PairShortcutInfo mPairShortcutInfo;

    public AddPairIconRunnable(Launcher launcher, boolean showToast, PairShortcutInfo pairShortcutInfo) {
        this.mLauncher = launcher;
        this.mShowToast = showToast;
        this.mPairShortcutInfo = pairShortcutInfo;
    }

    @Override
    public void onInstallShortcutResult(InstallShortcutBroadcastUtils.Result result) {
        // Returns early for a destroyed launcher, so no toast is made from its context; a failure
        // gets no message here.
        if (!this.mShowToast || this.mLauncher.isDestroyed() || result == InstallShortcutBroadcastUtils.Result.FAILED) {
            return;
        }
        // DUPLICATE picks the already-added text; any other result that reaches here counts as
        // added.
        int text = result == InstallShortcutBroadcastUtils.Result.DUPLICATE ? R.string.pair_icon_already_added : R.string.pair_icon_added;
        // The pair's name fills the format argument of the chosen string.
        Toast.makeText(this.mLauncher, this.mLauncher.getString(text, this.mPairShortcutInfo.getPairName(this.mLauncher)), Toast.LENGTH_SHORT).show();
    }
}
