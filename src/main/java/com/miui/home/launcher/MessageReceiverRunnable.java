/*
 * Runnable that passes a ComponentName and an int, both fixed at construction, to
 * _lambda$onReceive$1$ApplicationsMessage$MessageReceiver on the stored receiver.
 */
package com.miui.home.launcher;

import android.content.ComponentName;

public final class MessageReceiverRunnable implements Runnable {
    private final ApplicationsMessage.MessageReceiver f$0;
    private final ComponentName f$1;
    /**
     * A primitive copy, so later changes by the caller do not affect the call.
     */
    private final int f$2;

    public MessageReceiverRunnable(ApplicationsMessage.MessageReceiver messageReceiver, ComponentName componentName, int i) {
        this.f$0 = messageReceiver;
        this.f$1 = componentName;
        this.f$2 = i;
    }

    public final void run() {
        this.f$0._lambda$onReceive$1$ApplicationsMessage$MessageReceiver(this.f$1, this.f$2);
    }
}
