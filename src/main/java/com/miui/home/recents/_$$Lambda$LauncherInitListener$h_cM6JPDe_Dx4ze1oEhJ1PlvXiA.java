/*
 * Captures a Context, an Intent and a Bundle. run() later hands exactly those three values, in
 * that order, to LauncherInitListener's static _lambda$registerAndStartActivity$1. No
 * LauncherInitListener instance is needed because the target method is static.
 */
package com.miui.home.recents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class _$$Lambda$LauncherInitListener$h_cM6JPDe_Dx4ze1oEhJ1PlvXiA implements Runnable {
    private final Context f$0;
    private final Intent f$1;
    private final Bundle f$2;

    public _$$Lambda$LauncherInitListener$h_cM6JPDe_Dx4ze1oEhJ1PlvXiA(Context context, Intent intent, Bundle bundle) {
        this.f$0 = context;
        this.f$1 = intent;
        this.f$2 = bundle;
    }

    @Override
    public final void run() {
        LauncherInitListener._lambda$registerAndStartActivity$1(this.f$0, this.f$1, this.f$2);
    }
}
