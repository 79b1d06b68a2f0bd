/*
 * Runnable that calls resetBackAnim on the ShortcutIcon given at construction, so the call can be
 * posted or delayed.
 */
package com.miui.home.launcher;

public final class ShortcutIconResetBackAnimRunnable implements Runnable {
    private final ShortcutIcon f$0;

    public ShortcutIconResetBackAnimRunnable(ShortcutIcon shortcutIcon) {
        this.f$0 = shortcutIcon;
    }

    public final void run() {
        this.f$0.resetBackAnim();
    }
}
