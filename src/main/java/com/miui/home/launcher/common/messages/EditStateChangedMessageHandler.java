package com.miui.home.launcher.common.messages;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives EditStateChangedMessage on the main thread; subclasses act on it.
 */
public class EditStateChangedMessageHandler {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditStateChangedMessage message) {
    }
}
