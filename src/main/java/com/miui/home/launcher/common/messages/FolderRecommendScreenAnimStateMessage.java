package com.miui.home.launcher.common.messages;

/**
 * The folder's recommend screen animates: 2 a show or hide started, 1 a show ended, 0 a hide ended.
 */
public class FolderRecommendScreenAnimStateMessage {
    public FolderRecommendScreenAnimStateMessage(int state) {
    }
}
