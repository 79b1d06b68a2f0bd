/*
 * Binds a RecentsView, an AnimatorPlaybackController and a boolean so that
 * FallbackActivityControllerHelper$1's static _lambda$createActivityController$0 can run later. No
 * helper instance is held. All state travels in the three captured fields, which are passed in
 * constructor order.
 */
package com.miui.home.recents;

import com.miui.home.launcher.anim.AnimatorPlaybackController;
import com.miui.home.recents.views.RecentsView;

public final class _$$Lambda$FallbackActivityControllerHelper$1$_9wyPFXA8LIffweXGNV5b9cLtO4 implements Runnable {
    private final RecentsView f$0;
    private final AnimatorPlaybackController f$1;
    private final boolean f$2;

    public _$$Lambda$FallbackActivityControllerHelper$1$_9wyPFXA8LIffweXGNV5b9cLtO4(RecentsView recentsView, AnimatorPlaybackController animatorPlaybackController, boolean flag) {
        this.f$0 = recentsView;
        this.f$1 = animatorPlaybackController;
        this.f$2 = flag;
    }

    @Override
    public final void run() {
        FallbackActivityControllerHelper$1._lambda$createActivityController$0(this.f$0, this.f$1, this.f$2);
    }
}
