/*
 * Consumer that hands each accepted ShortcutInfo to _lambda$addNewInstallIndicator$41$Launcher on
 * the stored Launcher. Input that is not a ShortcutInfo fails the cast.
 */
package com.miui.home.launcher;

import java.util.function.Consumer;

public final class LauncherAddNewInstallIndicatorShortcutConsumer implements Consumer {
    private final Launcher f$0;

    public LauncherAddNewInstallIndicatorShortcutConsumer(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void accept(Object obj) {
        this.f$0._lambda$addNewInstallIndicator$41$Launcher((ShortcutInfo) obj);
    }
}
