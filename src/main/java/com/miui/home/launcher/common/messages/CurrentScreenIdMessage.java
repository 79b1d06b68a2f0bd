package com.miui.home.launcher.common.messages;

/**
 * Posted when the workspace shows another screen.
 */
public class CurrentScreenIdMessage {
}
