package com.miui.home.recents;

import android.content.Intent;

/** An activity resumed: the owner hears of it on its handler's thread. */
class ActivityObserverLauncherImpl$1$1 implements Runnable {
    final ActivityObserverLauncherImpl$1 this$1;
    final Intent val$intent;

    ActivityObserverLauncherImpl$1$1(ActivityObserverLauncherImpl$1 observer, Intent intent) {
        this.this$1 = observer;
        this.val$intent = intent;
    }

    @Override
    public void run() {
        this.this$1.this$0.onActivityResumed(this.val$intent);
    }
}
