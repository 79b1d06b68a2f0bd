package com.miui.home.launcher.common.messages;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The base of the objects that act once the launcher has finished loading (on the main thread). */
public class LoadingFinishMessageHandler {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadingFinishMessage message) {
        onLoadingFinished();
    }

    protected void onLoadingFinished() {
    }
}
