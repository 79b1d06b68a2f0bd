/*
 * Holds the arguments for one deferred call to the AppPairStartView it was built with. Each run()
 * passes the intent, both user handles, both ints and the string to that view's method, in
 * constructor order.
 */
package com.miui.home.launcher.view;

import android.content.Intent;
import android.os.UserHandle;

public final class AppPairStartViewLaunchRunnable implements Runnable {
    private final AppPairStartView mView;
    private final Intent mIntent;
    private final UserHandle mUser;
    private final int mFirstInt;
    private final String mString;
    private final UserHandle mSecondUser;
    private final int mSecondInt;

    /**
     * Stores the arguments exactly as given, with no checks, so a null view only fails when run()
     * calls it.
     */
    public AppPairStartViewLaunchRunnable(AppPairStartView appPairStartView, Intent intent, UserHandle userHandle, int i, String str, UserHandle userHandle2, int i2) {
        this.mView = appPairStartView;
        this.mIntent = intent;
        this.mUser = userHandle;
        this.mFirstInt = i;
        this.mString = str;
        this.mSecondUser = userHandle2;
        this.mSecondInt = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.mView._lambda$initView$0$AppPairStartView(this.mIntent, this.mUser, this.mFirstInt, this.mString, this.mSecondUser, this.mSecondInt);
    }
}
