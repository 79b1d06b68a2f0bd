package com.miui.home.launcher.interfaces;

import java.util.List;

/**
 * Something whose event-bus subscribers the launcher registers while it runs.
 */
public interface EventBusHandlerHolder {
    List<Object> getEventBusHandlers();
}
