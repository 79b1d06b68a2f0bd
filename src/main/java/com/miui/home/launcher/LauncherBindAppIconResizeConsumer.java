/*
 * Consumer that calls _lambda$bindAppIconResize$85$Launcher on the stored Launcher with the
 * captured HashMap and the accepted value. That value must be null to pass the Void cast.
 */
package com.miui.home.launcher;

import java.util.HashMap;
import java.util.function.Consumer;

public final class LauncherBindAppIconResizeConsumer implements Consumer {
    private final Launcher f$0;
    private final HashMap f$1;

    public LauncherBindAppIconResizeConsumer(Launcher launcher, HashMap hashMap) {
        this.f$0 = launcher;
        this.f$1 = hashMap;
    }

    public final void accept(Object obj) {
        this.f$0._lambda$bindAppIconResize$85$Launcher(this.f$1, (Void) obj);
    }
}
