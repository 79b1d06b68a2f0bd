package com.miui.home.library.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's shared background executors and its event bus.
 */
public class AsyncTaskExecutorHelper {
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
