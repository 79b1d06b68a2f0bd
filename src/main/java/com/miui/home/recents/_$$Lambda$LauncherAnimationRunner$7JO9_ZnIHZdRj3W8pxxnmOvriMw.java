/*
 * Holds a LauncherAnimationRunner for deferred execution. run() does not call an instance method
 * on the runner; it passes the runner to the static
 * LauncherAnimationRunner._lambda$7JO9_ZnIHZdRj3W8pxxnmOvriMw.
 */
package com.miui.home.recents;

public final class _$$Lambda$LauncherAnimationRunner$7JO9_ZnIHZdRj3W8pxxnmOvriMw implements Runnable {
    private final LauncherAnimationRunner f$0;

    public _$$Lambda$LauncherAnimationRunner$7JO9_ZnIHZdRj3W8pxxnmOvriMw(LauncherAnimationRunner launcherAnimationRunner) {
        this.f$0 = launcherAnimationRunner;
    }

    @Override
    public final void run() {
        LauncherAnimationRunner._lambda$7JO9_ZnIHZdRj3W8pxxnmOvriMw(this.f$0);
    }
}
