/*
 * Consumer over maps. Each accepted Map goes to _lambda$addNewInstallIndicator$42$Launcher on the
 * stored Launcher, together with the HashSet fixed at construction.
 */
package com.miui.home.launcher;

import java.util.HashSet;
import java.util.Map;
import java.util.function.Consumer;

public final class LauncherAddNewInstallIndicatorConsumer implements Consumer {
    private final Launcher f$0;
    /**
     * The same set instance, held by reference and not copied, is passed to every accept call.
     */
    private final HashSet f$1;

    public LauncherAddNewInstallIndicatorConsumer(Launcher launcher, HashSet hashSet) {
        this.f$0 = launcher;
        this.f$1 = hashSet;
    }

    public final void accept(Object obj) {
        this.f$0._lambda$addNewInstallIndicator$42$Launcher(this.f$1, (Map) obj);
    }
}
