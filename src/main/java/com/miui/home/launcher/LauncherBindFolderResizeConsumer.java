/*
 * Consumer over Integer values that calls _lambda$bindFolderResize$83$Launcher on the stored
 * Launcher. It passes a fixed FolderInfo, a fixed ItemPositionInfo and the accepted Integer.
 */
package com.miui.home.launcher;

import com.miui.home.launcher.convertsize.ItemPositionInfo;

import java.util.function.Consumer;

public final class LauncherBindFolderResizeConsumer implements Consumer {
    private final Launcher f$0;
    private final FolderInfo f$1;
    private final ItemPositionInfo f$2;

    public LauncherBindFolderResizeConsumer(Launcher launcher, FolderInfo folderInfo, ItemPositionInfo itemPositionInfo) {
        this.f$0 = launcher;
        this.f$1 = folderInfo;
        this.f$2 = itemPositionInfo;
    }

    public final void accept(Object obj) {
        // The Integer stays boxed, so a null input reaches the target as null. Any other type
        // throws ClassCastException here.
        this.f$0._lambda$bindFolderResize$83$Launcher(this.f$1, this.f$2, (Integer) obj);
    }
}
