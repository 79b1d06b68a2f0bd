package com.miui.home.recents.messages;

/**
 * Posted on the event bus when the device starts or stops supporting split screen.
 */
public class IsSupportMultiWindowChangedEvent {
}
