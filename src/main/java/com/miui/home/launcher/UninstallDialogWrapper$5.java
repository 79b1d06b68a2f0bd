/*
 * A Function that ignores its Void input and returns, boxed as an Integer, the result of
 * checkUninstallApp on an object obtained from the enclosing wrapper.
 */
package com.miui.home.launcher;

import java.util.function.Function;

class UninstallDialogWrapper$5 implements Function<Void, Integer> {
    final /* synthetic */ UninstallDialogWrapper this$0;

    UninstallDialogWrapper$5(UninstallDialogWrapper this$0) {
        this.this$0 = this$0;
    }

    public Integer apply(Void input) {
        return Integer.valueOf(UninstallDialogWrapper._access$200(this.this$0).checkUninstallApp());
    }
}
