/*
 * Supplier whose get returns _lambda$run$0$Launcher$52 on the stored Launcher$52 for the
 * FolderInfo fixed at construction. Each get repeats the call instead of caching the result.
 */
package com.miui.home.launcher;

import java.util.function.Supplier;

public final class Launcher52Supplier implements Supplier {
    private final Launcher$52 f$0;
    private final FolderInfo f$1;

    public Launcher52Supplier(Launcher$52 launcher52, FolderInfo folderInfo) {
        this.f$0 = launcher52;
        this.f$1 = folderInfo;
    }

    public final Object get() {
        return this.f$0._lambda$run$0$Launcher$52(this.f$1);
    }
}
