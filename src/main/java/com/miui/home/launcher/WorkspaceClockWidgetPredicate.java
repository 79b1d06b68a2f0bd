/*
 * Predicate over ItemInfo whose result is _lambda$isScreenHasClockWidget$1$Workspace on the stored
 * Workspace, given the captured long and the tested item.
 */
package com.miui.home.launcher;

import java.util.function.Predicate;

public final class WorkspaceClockWidgetPredicate implements Predicate {
    private final Workspace f$0;
    private final long f$1;

    public WorkspaceClockWidgetPredicate(Workspace workspace, long j) {
        this.f$0 = workspace;
        this.f$1 = j;
    }

    public final boolean test(Object obj) {
        return this.f$0._lambda$isScreenHasClockWidget$1$Workspace(this.f$1, (ItemInfo) obj);
    }
}
