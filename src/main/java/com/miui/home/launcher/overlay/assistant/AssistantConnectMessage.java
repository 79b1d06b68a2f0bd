/*
 * An empty class with no fields or methods of its own.
 */
package com.miui.home.launcher.overlay.assistant;

public class AssistantConnectMessage {
}
