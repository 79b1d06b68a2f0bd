/*
 * Item in a pending state that can be told to finish it.
 */
package com.miui.home.launcher;

public interface PendingItem {
    void finishPending();
}
