/*
 * Predicate over views whose test result is whatever _lambda$pushItemsInDistance$3$CellLayout
 * returns for the two stored ints and the tested view.
 */
package com.miui.home.launcher;

import android.view.View;

import java.util.function.Predicate;

public final class CellLayoutPushItemsPredicate implements Predicate {
    private final CellLayout f$0;
    private final int f$1;
    private final int f$2;

    public CellLayoutPushItemsPredicate(CellLayout cellLayout, int i, int i2) {
        this.f$0 = cellLayout;
        this.f$1 = i;
        this.f$2 = i2;
    }

    /**
     * Both ints are fixed at construction and always passed in the same order, f$1 then f$2. Input
     * that is not a View throws ClassCastException.
     */
    public final boolean test(Object obj) {
        return this.f$0._lambda$pushItemsInDistance$3$CellLayout(this.f$1, this.f$2, (View) obj);
    }
}
