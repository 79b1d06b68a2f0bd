/*
 * Runnable that holds the Context, Intent and Bundle given at construction and, when run, passes
 * all three to Utils._lambda$startActivityBg$0, so that call happens whenever and wherever the
 * Runnable is executed.
 */
package com.miui.maml.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class _$$Lambda$Utils$tQv3vHfaQdRAXn7MgCZxLiyv_Z0 implements Runnable {
    private final Context f$0;
    private final Intent f$1;
    private final Bundle f$2;

    public _$$Lambda$Utils$tQv3vHfaQdRAXn7MgCZxLiyv_Z0(Context context, Intent intent, Bundle bundle) {
        this.f$0 = context;
        this.f$1 = intent;
        this.f$2 = bundle;
    }

    @Override
    public final void run() {
        Utils._lambda$startActivityBg$0(this.f$0, this.f$1, this.f$2);
    }
}
