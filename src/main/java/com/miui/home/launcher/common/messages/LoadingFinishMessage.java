package com.miui.home.launcher.common.messages;

/** Posted on the event bus once the launcher has bound all its items. */
public class LoadingFinishMessage {
}
