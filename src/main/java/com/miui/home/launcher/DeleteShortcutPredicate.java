/*
 * Predicate over ShortcutInfo whose answer comes from the static
 * UninstallDropTargetMode.Delete._lambda$onClick$0, called with the stored Launcher and the tested
 * item.
 */
package com.miui.home.launcher;

import java.util.function.Predicate;

public final class DeleteShortcutPredicate implements Predicate {
    private final Launcher f$0;

    public DeleteShortcutPredicate(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final boolean test(Object obj) {
        return UninstallDropTargetMode.Delete._lambda$onClick$0(this.f$0, (ShortcutInfo) obj);
    }
}
