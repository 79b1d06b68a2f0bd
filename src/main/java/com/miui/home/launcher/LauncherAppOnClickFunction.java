/*
 * Function returning _lambda$appOnClick$28$Launcher from the stored Launcher. Only null passes the
 * Void cast on its input.
 */
package com.miui.home.launcher;

import java.util.function.Function;

public final class LauncherAppOnClickFunction implements Function {
    private final Launcher f$0;

    public LauncherAppOnClickFunction(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final Object apply(Object obj) {
        return this.f$0._lambda$appOnClick$28$Launcher((Void) obj);
    }
}
