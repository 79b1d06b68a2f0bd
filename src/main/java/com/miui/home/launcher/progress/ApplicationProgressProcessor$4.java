/*
 * Runnable that applies a captured status, title and uri to a progress shortcut. It then sends the
 * shortcut's resulting status and percent to the launcher's widget update for the same package. It
 * does nothing when no launcher or workspace exists at run time.
 */
package com.miui.home.launcher.progress;

import android.net.Uri;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;

class ApplicationProgressProcessor$4 implements Runnable {

    final /* synthetic */ ApplicationProgressProcessor this$0;

    final /* synthetic */ ProgressShortcutInfo val$info;

    final /* synthetic */ String val$progressTitle;

    final /* synthetic */ int val$status;

    final /* synthetic */ Uri val$uri;

    ApplicationProgressProcessor$4(ApplicationProgressProcessor this$0, ProgressShortcutInfo progressShortcutInfo, int i, String str, Uri uri) {
        this.this$0 = this$0;
        this.val$info = progressShortcutInfo;
        this.val$status = i;
        this.val$progressTitle = str;
        this.val$uri = uri;
    }

    @Override
    public void run() {
        Launcher launcher = Application.getLauncher();
        if (launcher != null && launcher.getWorkspace() != null) {
            // Runs first so the mProgressStatus and mProgressPercent read on the next line already
            // reflect the new status.
            this.val$info.updateStatus(launcher, this.val$status, this.val$progressTitle, this.val$uri, launcher.getWorkspace().getCurrentScreenId());
            launcher.updateWidgetProgress(this.val$info.getPackageName(), this.val$info.mProgressStatus, this.val$info.mProgressPercent);
        }
    }
}
