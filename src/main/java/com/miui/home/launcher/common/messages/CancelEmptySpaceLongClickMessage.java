package com.miui.home.launcher.common.messages;

/** A touch elsewhere took over: a pending long click on empty space is dropped. */
public class CancelEmptySpaceLongClickMessage {
}
