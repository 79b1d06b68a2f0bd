package com.miui.home.launcher.common.messages;

/**
 * The base of the objects that follow the launcher's editing state on the event bus; each
 * subclass subscribes to the messages it reacts to.
 */
public class EditStateChangedMessageHandler {
}
