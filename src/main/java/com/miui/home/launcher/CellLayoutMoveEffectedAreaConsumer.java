/*
 * Consumer over views that calls _lambda$moveEffectedArea$5$CellLayout on the stored CellLayout
 * with the captured ArrayList and each accepted view.
 */
package com.miui.home.launcher;

import android.view.View;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class CellLayoutMoveEffectedAreaConsumer implements Consumer {
    private final CellLayout f$0;
    /**
     * Held by reference rather than copied, so every accept call gets the same list, including any
     * changes made to it between calls.
     */
    private final ArrayList f$1;

    public CellLayoutMoveEffectedAreaConsumer(CellLayout cellLayout, ArrayList arrayList) {
        this.f$0 = cellLayout;
        this.f$1 = arrayList;
    }

    public final void accept(Object obj) {
        this.f$0._lambda$moveEffectedArea$5$CellLayout(this.f$1, (View) obj);
    }
}
