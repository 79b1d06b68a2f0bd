/*
 * Binds one UnlockAnimationStateMachine and, when run, calls its
 * _lambda$new$0$UnlockAnimationStateMachine method, so that call can be posted or executed later.
 */
package com.miui.home.launcher.common;

public final class InitRunnable implements Runnable {
    private final UnlockAnimationStateMachine unlockAnimationStateMachine;

    public InitRunnable(UnlockAnimationStateMachine unlockAnimationStateMachine) {
        this.unlockAnimationStateMachine = unlockAnimationStateMachine;
    }

    @Override
    public final void run() {
        this.unlockAnimationStateMachine._lambda$new$0$UnlockAnimationStateMachine();
    }
}
