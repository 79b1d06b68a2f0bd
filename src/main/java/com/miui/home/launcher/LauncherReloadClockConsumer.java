/*
 * Consumer that passes each accepted value, cast to Boolean, to
 * _lambda$reloadClockIfNeed$27$Launcher on the stored Launcher.
 */
package com.miui.home.launcher;

import java.util.function.Consumer;

public final class LauncherReloadClockConsumer implements Consumer {
    private final Launcher f$0;

    public LauncherReloadClockConsumer(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void accept(Object obj) {
        this.f$0._lambda$reloadClockIfNeed$27$Launcher((Boolean) obj);
    }
}
