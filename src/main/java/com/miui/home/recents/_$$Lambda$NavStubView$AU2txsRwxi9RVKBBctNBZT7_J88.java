/*
 * On each spring-animation update, forwards the captured boolean first, then the current RectF and
 * the three floats the animation reports, to NavStubView's
 * _lambda$startBreakOpenRectFAnim$24$NavStubView. The boolean is fixed for each listener; the
 * RectF and floats vary on every update.
 */
package com.miui.home.recents;

import android.graphics.RectF;

import com.miui.home.recents.util.RectFSpringAnim;

public final class _$$Lambda$NavStubView$AU2txsRwxi9RVKBBctNBZT7_J88 implements RectFSpringAnim.OnUpdateListener {
    private final NavStubView f$0;
    private final boolean f$1;

    public _$$Lambda$NavStubView$AU2txsRwxi9RVKBBctNBZT7_J88(NavStubView navStubView, boolean flag) {
        this.f$0 = navStubView;
        this.f$1 = flag;
    }

    @Override // com.miui.home.recents.util.RectFSpringAnim.OnUpdateListener
    public final void onUpdate(RectF rectF, float f, float f2, float f3) {
        this.f$0._lambda$startBreakOpenRectFAnim$24$NavStubView(this.f$1, rectF, f, f2, f3);
    }
}
