package com.miui.home.launcher.common.messages;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base of the objects that follow the launcher's editing state on the event bus; each
 * subclass subscribes to the messages it reacts to. EditStateChangedMessage arrives here on the
 * main thread; subclasses act on it.
 */
public class EditStateChangedMessageHandler {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditStateChangedMessage message) {
    }
}
