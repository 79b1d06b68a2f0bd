/*
 * Default ConflictsListener with empty lock callbacks. It stores a priority, never takes the lock
 * when another listener releases it, and orders listeners so that higher priorities sort first.
 */
package com.miui.home.launcher.common;

public class ConflictsListenerAdapter implements ConflictsManager.ConflictsListener {
    private int mConflictsManagerPriority;

    @Override // com.miui.home.launcher.common.ConflictsManager.ConflictsListener
    public void onReleaseLock() {
    }

    @Override // com.miui.home.launcher.common.ConflictsManager.ConflictsListener
    public void setPriority(int priority) {
        this.mConflictsManagerPriority = priority;
    }

    @Override // com.miui.home.launcher.common.ConflictsManager.ConflictsListener
    public int getPriority() {
        return this.mConflictsManagerPriority;
    }

    @Override // com.miui.home.launcher.common.ConflictsManager.ConflictsListener
    public void onLoseLock() {
    }

    @Override // com.miui.home.launcher.common.ConflictsManager.ConflictsListener
    public void onGainLock() {
    }

    @Override // com.miui.home.launcher.common.ConflictsManager.ConflictsListener
    public boolean onSomeoneReleaseLock() {
        return false;
    }

    @Override // java.lang.Comparable
    public int compareTo(ConflictsManager.ConflictsListener listener) {
        if (listener == null) {
            return 1;
        }
        // Subtracting this priority from the other puts higher priorities first when sorting; for
        // example, this priority 1 against another of 3 gives 3 - 1 = 2, so this one sorts after
        // it.
        return listener.getPriority() - getPriority();
    }
}
