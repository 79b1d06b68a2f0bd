package com.miui.home.recents.messages;

/**
 * Posted on the event bus when the list of recent tasks has changed.
 */
public class RecentTasksChangedEvent {
}
