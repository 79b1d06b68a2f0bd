/*
 * Captures a RecentsSoscController and two ints. run() passes the ints in capture order to
 * _lambda$fromRecentsToHome$0$RecentsSoscController. Both are int, so reversing them at
 * construction would compile but swap them.
 */
package com.miui.home.recents;

public final class _$$Lambda$RecentsSoscController$4lx6Gx9GN2TlycdK5u7sk36Ag5Q implements Runnable {
    private final RecentsSoscController f$0;
    private final int f$1;
    private final int f$2;

    public _$$Lambda$RecentsSoscController$4lx6Gx9GN2TlycdK5u7sk36Ag5Q(RecentsSoscController recentsSoscController, int i, int i2) {
        this.f$0 = recentsSoscController;
        this.f$1 = i;
        this.f$2 = i2;
    }

    @Override
    public final void run() {
        this.f$0._lambda$fromRecentsToHome$0$RecentsSoscController(this.f$1, this.f$2);
    }
}
