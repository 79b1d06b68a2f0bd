/*
 * Supplier whose get returns the result of the static FolderIcon._lambda$updateBackground$2 for
 * the stored FolderIcon, computed again on every call.
 */
package com.miui.home.launcher;

import java.util.function.Supplier;

public final class FolderIconBackgroundSupplier implements Supplier {
    private final FolderIcon f$0;

    public FolderIconBackgroundSupplier(FolderIcon folderIcon) {
        this.f$0 = folderIcon;
    }

    public final Object get() {
        return FolderIcon._lambda$updateBackground$2(this.f$0);
    }
}
