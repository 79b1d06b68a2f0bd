/*
 * A Consumer that casts each item to ItemInfo and passes it to the held
 * HotSeatsScreenViewContent's _lambda$keepDataConsistent$2$HotSeatsScreenViewContent.
 */
package com.miui.home.launcher.hotseats;

import com.miui.home.launcher.ItemInfo;

import java.util.function.Consumer;

public final class _$$Lambda$HotSeatsScreenViewContent$8V1wZjR1r_CKycY9UwwqdViRUsE implements Consumer {
    private final HotSeatsScreenViewContent f$0;

    public _$$Lambda$HotSeatsScreenViewContent$8V1wZjR1r_CKycY9UwwqdViRUsE(HotSeatsScreenViewContent hotSeatsScreenViewContent) {
        this.f$0 = hotSeatsScreenViewContent;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        // A non-ItemInfo item throws ClassCastException.
        this.f$0._lambda$keepDataConsistent$2$HotSeatsScreenViewContent((ItemInfo) item);
    }
}
