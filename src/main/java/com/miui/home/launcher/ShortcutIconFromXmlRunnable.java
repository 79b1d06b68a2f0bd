/*
 * Runnable that passes the stored ShortcutIcon, ShortcutInfo and Launcher, in that order, to the
 * static ShortcutIcon._lambda$fromXml$0.
 */
package com.miui.home.launcher;

public final class ShortcutIconFromXmlRunnable implements Runnable {
    private final ShortcutIcon f$0;
    private final ShortcutInfo f$1;
    private final Launcher f$2;

    public ShortcutIconFromXmlRunnable(ShortcutIcon shortcutIcon, ShortcutInfo shortcutInfo, Launcher launcher) {
        this.f$0 = shortcutIcon;
        this.f$1 = shortcutInfo;
        this.f$2 = launcher;
    }

    public final void run() {
        ShortcutIcon._lambda$fromXml$0(this.f$0, this.f$1, this.f$2);
    }
}
