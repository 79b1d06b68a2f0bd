/*
 * Adapts a BiConsumer call to HotSeatsList$1's _lambda$onChanged$3$HotSeatsList$1, passing the
 * position, count and payload captured at construction ahead of the two values it receives.
 */
package com.miui.home.launcher.hotseats;

import java.util.function.BiConsumer;

public final class _$$Lambda$HotSeatsList$1$Iq2ZdQI86c3P2ZzNutKU0o0QCfM implements BiConsumer {
    private final HotSeatsList$1 f$0;
    private final int f$1;
    private final int f$2;
    private final Object f$3;

    public _$$Lambda$HotSeatsList$1$Iq2ZdQI86c3P2ZzNutKU0o0QCfM(HotSeatsList$1 callback, int position, int count, Object payload) {
        this.f$0 = callback;
        this.f$1 = position;
        this.f$2 = count;
        this.f$3 = payload;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object first, Object second) {
        // Both arguments are cast to Integer, so a non-Integer argument throws ClassCastException.
        this.f$0._lambda$onChanged$3$HotSeatsList$1(this.f$1, this.f$2, this.f$3, (Integer) first, (Integer) second);
    }
}
