package com.miui.home.recents;

import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.recents.views.RecentsView;

/**
 * One overview command. With the launcher in front, recents toggles; with an app in front, the
 * launcher is started (as home when it is the default home, else by its own name) and recents
 * fades in with the start's window animation.
 */
class OverviewCommandHelper$RecentsActivityCommand implements Runnable {
    private static final long RECENTS_LAUNCH_DURATION = 250;
    final OverviewCommandHelper this$0;

    OverviewCommandHelper$RecentsActivityCommand(OverviewCommandHelper overviewCommandHelper) {
        this.this$0 = overviewCommandHelper;
    }

    @Override
    public void run() {
        Launcher launcher = Application.getLauncher();
        if (launcher != null && launcher.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            RecentsView recentsView = launcher.getRecentsView();
            if (recentsView.isShowing()) {
                recentsView.startHome();
            } else {
                recentsView.showRecents();
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (Application.getLauncherApplication(this.this$0.mContext).getRecentsImpl().isUseMiuiHomeAsDefaultHome()) {
            intent.addCategory(Intent.CATEGORY_HOME).setPackage(this.this$0.mContext.getPackageName());
        } else {
            intent.setComponent(new ComponentName(this.this$0.mContext, Launcher.class));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new LauncherInitListener(new _$$Lambda$OverviewCommandHelper$RecentsActivityCommand$_A5JQ7fECQOy4rJRJG94ONEgRas(this)).registerAndStartActivity(intent, this.this$0.mContext, this.this$0.mHandler, RECENTS_LAUNCH_DURATION);
    }

    static AnimatorSet _lambda$_A5JQ7fECQOy4rJRJG94ONEgRas(OverviewCommandHelper$RecentsActivityCommand command, RemoteAnimationTargetCompat[] targets) {
        return command.createWindowAnimation(targets);
    }

    /** Recents comes up over the launcher and fades in while the app's window goes. */
    private AnimatorSet createWindowAnimation(RemoteAnimationTargetCompat[] targets) {
        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            return null;
        }
        RecentsView recentsView = launcher.getRecentsView();
        recentsView.showRecents();
        return new FallbackActivityControllerHelper().prepareRecentsUI(recentsView).createActivityController(RECENTS_LAUNCH_DURATION, true).getTarget();
    }
}
