package com.miui.home.launcher.common.messages;

/** The no-word (icons without titles) setting changed: the launcher switches its layout over. */
public class StartSwitchingNoWordModel {
}
