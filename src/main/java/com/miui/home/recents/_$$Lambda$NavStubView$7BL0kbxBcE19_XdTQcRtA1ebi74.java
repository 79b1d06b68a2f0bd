/*
 * Adapts a NavStubView to InputConsumerController.TouchListener. Each onTouchEvent hands the
 * captured view and the incoming MotionEvent to the static
 * NavStubView._lambda$7BL0kbxBcE19_XdTQcRtA1ebi74 and returns that method's boolean result
 * unchanged.
 */
package com.miui.home.recents;

import android.view.MotionEvent;

import com.android.systemui.shared.recents.system.InputConsumerController;

public final class _$$Lambda$NavStubView$7BL0kbxBcE19_XdTQcRtA1ebi74 implements InputConsumerController.TouchListener {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$7BL0kbxBcE19_XdTQcRtA1ebi74(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override // com.android.systemui.shared.recents.system.InputConsumerController.TouchListener
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return NavStubView._lambda$7BL0kbxBcE19_XdTQcRtA1ebi74(this.f$0, motionEvent);
    }
}
