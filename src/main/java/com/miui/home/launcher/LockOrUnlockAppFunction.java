/*
 * Function that returns RecentsAndFSGestureUtils._lambda$lockOrUnlockApp$0 for the captured Task
 * and boolean. Its input must be null to pass the Void cast.
 */
package com.miui.home.launcher;

import com.android.systemui.shared.recents.model.Task;

import java.util.function.Function;

public final class LockOrUnlockAppFunction implements Function {
    private final Task f$0;
    private final boolean f$1;

    public LockOrUnlockAppFunction(Task task, boolean lock) {
        this.f$0 = task;
        this.f$1 = lock;
    }

    public final Object apply(Object obj) {
        return RecentsAndFSGestureUtils._lambda$lockOrUnlockApp$0(this.f$0, this.f$1, (Void) obj);
    }
}
