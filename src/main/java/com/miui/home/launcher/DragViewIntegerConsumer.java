/*
 * Consumer that passes each accepted value, cast to Integer, to _lambda$new$0$DragView on the
 * stored DragView.
 */
package com.miui.home.launcher;

import java.util.function.Consumer;

public final class DragViewIntegerConsumer implements Consumer {
    private final DragView f$0;

    public DragViewIntegerConsumer(DragView dragView) {
        this.f$0 = dragView;
    }

    public final void accept(Object obj) {
        this.f$0._lambda$new$0$DragView((Integer) obj);
    }
}
