/*
 * Supplies the announcement text for a chosen screen: the accessibility_default_screen_id string
 * filled with the one-based index, so index 0 is read as 1.
 */
package com.miui.home.launcher;

import java.util.function.Supplier;

class DefaultScreenPreviewView$2$1 implements Supplier<String> {
    final DefaultScreenPreviewView$2 listener;
    final int screenIndex;

    DefaultScreenPreviewView$2$1(DefaultScreenPreviewView$2 listener, int screenIndex) {
        this.listener = listener;
        this.screenIndex = screenIndex;
    }

    @Override
    public String get() {
        return this.listener.defaultScreenPreviewView.getResources().getString(R.string.accessibility_default_screen_id, new Object[]{Integer.valueOf(this.screenIndex + 1)});
    }
}
