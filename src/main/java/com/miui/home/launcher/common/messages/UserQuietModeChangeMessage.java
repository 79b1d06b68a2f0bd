package com.miui.home.launcher.common.messages;

/** The quiet mode (paused or not) of a work profile changed. */
public class UserQuietModeChangeMessage {
}
