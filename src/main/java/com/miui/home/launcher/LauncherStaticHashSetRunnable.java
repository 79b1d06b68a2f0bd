/*
 * Runnable that passes the captured HashSet, by reference, to the static
 * Launcher._lambda$NJOekdPMOzsFrmcAY8SQC5oqj3g. It holds no Launcher instance.
 */
package com.miui.home.launcher;

import java.util.HashSet;

public final class LauncherStaticHashSetRunnable implements Runnable {
    private final HashSet f$0;

    public LauncherStaticHashSetRunnable(HashSet hashSet) {
        this.f$0 = hashSet;
    }

    public final void run() {
        Launcher._lambda$NJOekdPMOzsFrmcAY8SQC5oqj3g(this.f$0);
    }
}
