/*
 * Runnable that calls _lambda$new$4$ShortcutIcon on the ShortcutIcon given at construction.
 */
package com.miui.home.launcher;

public final class ShortcutIconInitRunnable implements Runnable {
    private final ShortcutIcon f$0;

    public ShortcutIconInitRunnable(ShortcutIcon shortcutIcon) {
        this.f$0 = shortcutIcon;
    }

    public final void run() {
        this.f$0._lambda$new$4$ShortcutIcon();
    }
}
