/*
 * Function adapter that forwards its input to the wrapper's onIconAsyncDone and returns that
 * result.
 */
package com.miui.home.launcher.oldman;

import java.util.function.Function;

public final class ElderManIconAsyncFunction implements Function {
    private final ElderManShortcutWrapper wrapper;

    public ElderManIconAsyncFunction(ElderManShortcutWrapper elderManShortcutWrapper) {
        this.wrapper = elderManShortcutWrapper;
    }

    @Override
    public final Object apply(Object obj) {
        // Void can only be null, so any non-null input throws ClassCastException.
        return wrapper.onIconAsyncDone((Void) obj);
    }
}
