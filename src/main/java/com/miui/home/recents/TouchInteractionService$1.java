package com.miui.home.recents;

import com.android.systemui.shared.recents.IOverviewProxy;
import com.miui.home.launcher.Application;

/** The system UI's calls into the launcher: its state flags go to the recents side on the main thread; the recents key to the overview command helper. */
class TouchInteractionService$1 extends IOverviewProxy.Stub {
    final TouchInteractionService this$0;

    TouchInteractionService$1(TouchInteractionService touchInteractionService) {
        this.this$0 = touchInteractionService;
    }

    @Override
    public void onSystemUiStateChanged(int stateFlags) {
        this.this$0.mSystemUiStateFlags = stateFlags;
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$TouchInteractionService$1$aNphzIKK3SmC9yX8HJkWq7lmVFg(this.this$0));
    }

    @Override
    public void onOverviewToggle() {
        this.this$0.mOverviewCommandHelper.onOverviewToggle();
    }

    static void _lambda$onSystemUiStateChanged$1(TouchInteractionService service) {
        Application.getLauncherApplication(service).getRecentsImpl().onSystemUiFlagsChanged(service.mSystemUiStateFlags);
    }
}
