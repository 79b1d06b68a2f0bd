/*
 * Function whose result is ApplicationsMessage._lambda$updateFolderMessage$2 for the stored
 * FolderInfo. Its input must be null, the only value that can be cast to Void.
 */
package com.miui.home.launcher;

import java.util.function.Function;

public final class FolderMessageFunction implements Function {
    private final FolderInfo f$0;

    public FolderMessageFunction(FolderInfo folderInfo) {
        this.f$0 = folderInfo;
    }

    public final Object apply(Object obj) {
        return ApplicationsMessage._lambda$updateFolderMessage$2(this.f$0, (Void) obj);
    }
}
