/*
 * Runnable that passes the stored PairShortcutIcon to the static
 * PairShortcutIcon._lambda$P8bTAZBi8E_rXqFhGn3LNi_5wlc when run.
 */
package com.miui.home.launcher;

public final class PairShortcutIconRunnable implements Runnable {
    private final PairShortcutIcon f$0;

    public PairShortcutIconRunnable(PairShortcutIcon pairShortcutIcon) {
        this.f$0 = pairShortcutIcon;
    }

    public final void run() {
        PairShortcutIcon._lambda$P8bTAZBi8E_rXqFhGn3LNi_5wlc(this.f$0);
    }
}
