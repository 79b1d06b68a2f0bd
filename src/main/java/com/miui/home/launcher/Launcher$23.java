package com.miui.home.launcher;

/**
 * Specialises the wait-for-add-screen-ready task by replacing its run body with a captured action.
 * All constructor arguments except that action pass straight to the superclass.
 */
class Launcher$23 extends Launcher$WaitForAddScreenReadyTask {
    final Launcher launcher;
    final Runnable val$action;

    Launcher$23(final Launcher launcher, final ItemInfo itemInfo, final long n, final long n2, final int n3, final int n4, final boolean b, final Runnable runnable, final Runnable val$action) {
        super(launcher, itemInfo, n, n2, n3, n4, b, runnable);
        this.launcher = launcher;
        this.val$action = val$action;
    }

    /**
     * Runs only the captured action, and does nothing when it is null.
     */
    public void run() {
        if (this.val$action != null) {
            this.val$action.run();
        }
    }
}
