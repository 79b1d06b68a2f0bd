/*
 * Function that returns _lambda$removeDeepShortcut$60$Launcher on the stored Launcher for an int
 * and two Strings fixed at construction. Its input must be null to pass the Void cast.
 */
package com.miui.home.launcher;

import java.util.function.Function;

public final class LauncherRemoveDeepShortcutFunction implements Function {
    private final Launcher f$0;
    private final int f$1;
    private final String f$2;
    /**
     * Both strings share one type, so only their position in the constructor decides which
     * argument each becomes.
     */
    private final String f$3;

    public LauncherRemoveDeepShortcutFunction(Launcher launcher, int i, String str, String str2) {
        this.f$0 = launcher;
        this.f$1 = i;
        this.f$2 = str;
        this.f$3 = str2;
    }

    public final Object apply(Object obj) {
        return this.f$0._lambda$removeDeepShortcut$60$Launcher(this.f$1, this.f$2, this.f$3, (Void) obj);
    }
}
