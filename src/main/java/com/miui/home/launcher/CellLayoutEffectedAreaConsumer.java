/*
 * Consumer over views that, for each accepted element, calls _lambda$getEffectedArea$4$CellLayout
 * on the stored CellLayout with the same stored ItemArea and that view.
 */
package com.miui.home.launcher;

import android.view.View;

import java.util.function.Consumer;

public final class CellLayoutEffectedAreaConsumer implements Consumer {
    private final CellLayout f$0;
    private final CellLayout.ItemArea f$1;

    public CellLayoutEffectedAreaConsumer(CellLayout cellLayout, CellLayout.ItemArea itemArea) {
        this.f$0 = cellLayout;
        this.f$1 = itemArea;
    }

    /**
     * The Consumer is raw, so any element that is not a View makes this cast throw
     * ClassCastException.
     */
    public final void accept(Object obj) {
        this.f$0._lambda$getEffectedArea$4$CellLayout(this.f$1, (View) obj);
    }
}
