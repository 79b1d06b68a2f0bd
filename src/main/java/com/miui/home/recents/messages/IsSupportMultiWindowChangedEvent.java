package com.miui.home.recents.messages;

/**
 * Posted on the event bus when the system starts or stops supporting split screen.
 */
public class IsSupportMultiWindowChangedEvent {
}
