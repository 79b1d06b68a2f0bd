/*
 * Predicate over ShortcutInfo whose result is _lambda$addNewInstallIndicator$40$Launcher on the
 * stored Launcher, given the Map fixed at construction and the tested item.
 */
package com.miui.home.launcher;

import java.util.Map;
import java.util.function.Predicate;

public final class LauncherAddNewInstallIndicatorPredicate implements Predicate {
    private final Launcher f$0;
    private final Map f$1;

    public LauncherAddNewInstallIndicatorPredicate(Launcher launcher, Map map) {
        this.f$0 = launcher;
        this.f$1 = map;
    }

    public final boolean test(Object obj) {
        return this.f$0._lambda$addNewInstallIndicator$40$Launcher(this.f$1, (ShortcutInfo) obj);
    }
}
