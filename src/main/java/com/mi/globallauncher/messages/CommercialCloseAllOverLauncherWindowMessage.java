package com.mi.globallauncher.messages;

/**
 * Posted on the commercial event bus to close every window shown over the launcher.
 */
public class CommercialCloseAllOverLauncherWindowMessage {
}
