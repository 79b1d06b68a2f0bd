/*
 * Consumer that passes each accepted ShortcutInfo to _lambda$onChange$1$Launcher$36 on the stored
 * Launcher$36. Input of any other type fails the cast.
 */
package com.miui.home.launcher;

import java.util.function.Consumer;

public final class Launcher36ShortcutConsumer implements Consumer {
    private final Launcher$36 f$0;

    public Launcher36ShortcutConsumer(Launcher$36 launcher36) {
        this.f$0 = launcher36;
    }

    public final void accept(Object obj) {
        this.f$0._lambda$onChange$1$Launcher$36((ShortcutInfo) obj);
    }
}
