package com.miui.home.launcher.common.messages;

/** Posted on the event bus when the icon size setting changes, so views holding icons lay them out again. */
public class IconSizeChangeMessage {
}
