/*
 * Supplier whose get returns LauncherModel._lambda$waitForUserUnlock$0 for the Runnable captured
 * at construction.
 */
package com.miui.home.launcher;

import java.util.function.Supplier;

public final class LauncherModelWaitForUnlockSupplier implements Supplier {
    private final Runnable f$0;

    public LauncherModelWaitForUnlockSupplier(Runnable runnable) {
        this.f$0 = runnable;
    }

    public final Object get() {
        return LauncherModel._lambda$waitForUserUnlock$0(this.f$0);
    }
}
