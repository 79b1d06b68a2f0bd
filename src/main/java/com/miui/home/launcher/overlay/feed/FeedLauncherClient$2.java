/*
 * Reads the user-level value from secure settings off the main thread and stores it on the
 * FeedLauncherClient. Back on the main thread it connects the client only when connecting is
 * enabled, the level is 0, the client is not destroyed and the overlay is enabled.
 */
package com.miui.home.launcher.overlay.feed;

import android.provider.Settings;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.common.AsyncTaskRunnable;

class FeedLauncherClient$2 extends AsyncTaskRunnable<Integer> {

    final /* synthetic */ FeedLauncherClient this$0;

    FeedLauncherClient$2(FeedLauncherClient this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    protected Integer doInBackground() {
        if (FeedLauncherClient.getLauncherRef(this.this$0) != null) {
            return Integer.valueOf(Settings.Secure.getInt(((Launcher) FeedLauncherClient.getLauncherWeakRef(this.this$0).get()).getContentResolver(), "com.miui.newhome.USER_LEVEL", 0));
        }
        // Without a launcher reference the level counts as 0, so the connect check in
        // onPostExecute can still pass.
        return Integer.valueOf(0);
    }

    @Override
    protected void onPostExecute(Integer userLevel) {
        FeedLauncherClient feedLauncherClient = this.this$0;
        // A null result is treated as level 0, the same as a missing setting.
        int i = userLevel != null ? userLevel.intValue() : 0;
        FeedLauncherClient.setUserLevel(feedLauncherClient, i);
        if (FeedLauncherClient.isConnectEnabled(this.this$0) && FeedLauncherClient.getUserLevel(this.this$0) == 0 && !this.this$0.isDestroyed() && FeedLauncherClient.isOverlayEnabled(this.this$0)) {
            this.this$0.connect();
        }
    }
}
