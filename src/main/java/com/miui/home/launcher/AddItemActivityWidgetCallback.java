/*
 * Adapts AddItemActivity.AddWidgetSuccessCallback to one AddItemActivity. Each onWidgetAdded call
 * passes its Bundle, unchanged, to _lambda$setupWidget$1$AddItemActivity on that activity.
 */
package com.miui.home.launcher;

import android.os.Bundle;

public final class AddItemActivityWidgetCallback implements AddItemActivity.AddWidgetSuccessCallback {
    private final AddItemActivity f$0;

    public AddItemActivityWidgetCallback(AddItemActivity addItemActivity) {
        this.f$0 = addItemActivity;
    }

    public final void onWidgetAdded(Bundle bundle) {
        this.f$0._lambda$setupWidget$1$AddItemActivity(bundle);
    }
}
