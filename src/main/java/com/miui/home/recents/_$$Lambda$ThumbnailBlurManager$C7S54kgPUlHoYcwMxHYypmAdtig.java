/*
 * Adapts a ThumbnailBlurManager to java.util.function.Function. apply casts its argument to Void
 * and passes it to _lambda$new$0$ThumbnailBlurManager, returning that result. Any argument that is
 * not null or a Void makes the cast throw ClassCastException.
 */
package com.miui.home.recents;

import java.util.function.Function;

public final class _$$Lambda$ThumbnailBlurManager$C7S54kgPUlHoYcwMxHYypmAdtig implements Function {
    private final ThumbnailBlurManager f$0;

    public _$$Lambda$ThumbnailBlurManager$C7S54kgPUlHoYcwMxHYypmAdtig(ThumbnailBlurManager thumbnailBlurManager) {
        this.f$0 = thumbnailBlurManager;
    }

    @Override
    public final Object apply(Object obj) {
        return this.f$0._lambda$new$0$ThumbnailBlurManager((Void) obj);
    }
}
