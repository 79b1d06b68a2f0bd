/*
 * Function over AppInfo whose result is the static
 * Launcher._lambda$updateIconWhenInstallForSomeContainer$73 for the captured List and the input.
 */
package com.miui.home.launcher;

import java.util.List;
import java.util.function.Function;

public final class LauncherUpdateIconFunction implements Function {
    private final List f$0;

    public LauncherUpdateIconFunction(List list) {
        this.f$0 = list;
    }

    public final Object apply(Object obj) {
        return Launcher._lambda$updateIconWhenInstallForSomeContainer$73(this.f$0, (AppInfo) obj);
    }
}
