/*
 * A Predicate holding one ItemInfo; each test calls HotSeatsList._lambda$addItemInfoInner$0 with
 * the held item first and the candidate second.
 */
package com.miui.home.launcher.hotseats;

import com.miui.home.launcher.ItemInfo;

import java.util.function.Predicate;

public final class _$$Lambda$HotSeatsList$sQBSekXSeKNbaCDm2H20g8C_zvA implements Predicate {
    private final ItemInfo f$0;

    public _$$Lambda$HotSeatsList$sQBSekXSeKNbaCDm2H20g8C_zvA(ItemInfo itemInfo) {
        this.f$0 = itemInfo;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        // A candidate that is not an ItemInfo throws ClassCastException.
        return HotSeatsList._lambda$addItemInfoInner$0(this.f$0, (ItemInfo) item);
    }
}
