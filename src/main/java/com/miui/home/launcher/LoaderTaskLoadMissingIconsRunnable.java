/*
 * Runnable that, when run, passes a LauncherModel.Callbacks and three ArrayLists to
 * _lambda$loadAndBindMissingIcons$0$LauncherModel$LoaderTask on the stored LoaderTask.
 */
package com.miui.home.launcher;

import java.util.ArrayList;

public final class LoaderTaskLoadMissingIconsRunnable implements Runnable {
    private final LauncherModel.LoaderTask f$0;
    private final LauncherModel.Callbacks f$1;
    /**
     * The three lists share one type, so only their position tells them apart. They are held by
     * reference, so the call sees their contents at run time.
     */
    private final ArrayList f$2;
    private final ArrayList f$3;
    private final ArrayList f$4;

    public LoaderTaskLoadMissingIconsRunnable(LauncherModel.LoaderTask loaderTask, LauncherModel.Callbacks callbacks, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        this.f$0 = loaderTask;
        this.f$1 = callbacks;
        this.f$2 = arrayList;
        this.f$3 = arrayList2;
        this.f$4 = arrayList3;
    }

    public final void run() {
        this.f$0._lambda$loadAndBindMissingIcons$0$LauncherModel$LoaderTask(this.f$1, this.f$2, this.f$3, this.f$4);
    }
}
