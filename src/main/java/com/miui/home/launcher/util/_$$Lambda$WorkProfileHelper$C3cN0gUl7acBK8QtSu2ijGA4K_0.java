/*
 * A DialogInterface.OnClickListener that forwards each click's dialog and button index to
 * WorkProfileHelper.showNextLambda.
 */
package com.miui.home.launcher.util;

import android.content.DialogInterface;

public final class _$$Lambda$WorkProfileHelper$C3cN0gUl7acBK8QtSu2ijGA4K_0 implements DialogInterface.OnClickListener {
    /**
     * It holds no state, so this one shared instance serves every dialog, and the private
     * constructor allows no other.
     */
    public static final _$$Lambda$WorkProfileHelper$C3cN0gUl7acBK8QtSu2ijGA4K_0 INSTANCE = new _$$Lambda$WorkProfileHelper$C3cN0gUl7acBK8QtSu2ijGA4K_0();

    private _$$Lambda$WorkProfileHelper$C3cN0gUl7acBK8QtSu2ijGA4K_0() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        WorkProfileHelper.showNextLambda(dialogInterface, i);
    }
}
