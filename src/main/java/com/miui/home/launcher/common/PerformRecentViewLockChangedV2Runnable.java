/*
 * Defers the recent-view lock-change step of one HapticFeedbackCompatV2 instance and forwards a
 * lock flag to its _lambda$performRecentViewLockChanged$3$HapticFeedbackCompatV2 method.
 */
package com.miui.home.launcher.common;

public final class PerformRecentViewLockChangedV2Runnable implements Runnable {
    private final HapticFeedbackCompatV2 hapticFeedbackCompatV2;
    /**
     * The flag is fixed at construction, so run passes the state captured when this object was
     * made, even if the lock changes before the call.
     */
    private final boolean locked;

    public PerformRecentViewLockChangedV2Runnable(HapticFeedbackCompatV2 hapticFeedbackCompatV2, boolean locked) {
        this.hapticFeedbackCompatV2 = hapticFeedbackCompatV2;
        this.locked = locked;
    }

    @Override
    public final void run() {
        this.hapticFeedbackCompatV2._lambda$performRecentViewLockChanged$3$HapticFeedbackCompatV2(this.locked);
    }
}
