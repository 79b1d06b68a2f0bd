/*
 * Adapts MIUIWidgetAddAnimator.OnDrawCallback to the animator's own draw method, passing each
 * Canvas straight through to the stored animator.
 */
package com.miui.home.launcher;

import android.graphics.Canvas;

public final class MIUIWidgetAddAnimatorOnDrawCallback implements MIUIWidgetAddAnimator.OnDrawCallback {
    private final MIUIWidgetAddAnimator f$0;

    public MIUIWidgetAddAnimatorOnDrawCallback(MIUIWidgetAddAnimator widgetAddAnimator) {
        this.f$0 = widgetAddAnimator;
    }

    public final void onDraw(Canvas canvas) {
        this.f$0.draw(canvas);
    }
}
