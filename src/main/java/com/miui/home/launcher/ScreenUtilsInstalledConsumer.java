/*
 * Consumer over Boolean that passes the captured ResultRunnable and each accepted value to the
 * static ScreenUtils._lambda$asynIsAlreadyInstalled$1.
 */
package com.miui.home.launcher;

import com.miui.home.launcher.common.ResultRunnable;

import java.util.function.Consumer;

public final class ScreenUtilsInstalledConsumer implements Consumer {
    private final ResultRunnable f$0;

    public ScreenUtilsInstalledConsumer(ResultRunnable resultRunnable) {
        this.f$0 = resultRunnable;
    }

    public final void accept(Object obj) {
        ScreenUtils._lambda$asynIsAlreadyInstalled$1(this.f$0, (Boolean) obj);
    }
}
