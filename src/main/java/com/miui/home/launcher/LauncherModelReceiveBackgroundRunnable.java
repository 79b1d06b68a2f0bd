/*
 * Runnable that, when run, passes a LauncherModel.Callbacks and three ArrayLists, in constructor
 * order, to the static LauncherModel._lambda$onReceiveBackground$1.
 */
package com.miui.home.launcher;

import java.util.ArrayList;

public final class LauncherModelReceiveBackgroundRunnable implements Runnable {
    private final LauncherModel.Callbacks f$0;
    /**
     * The three lists share one type, so callers must keep their order. They are held by
     * reference, so the call sees their contents at run time.
     */
    private final ArrayList f$1;
    private final ArrayList f$2;
    private final ArrayList f$3;

    public LauncherModelReceiveBackgroundRunnable(LauncherModel.Callbacks callbacks, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        this.f$0 = callbacks;
        this.f$1 = arrayList;
        this.f$2 = arrayList2;
        this.f$3 = arrayList3;
    }

    public final void run() {
        LauncherModel._lambda$onReceiveBackground$1(this.f$0, this.f$1, this.f$2, this.f$3);
    }
}
