package com.miui.home.recents;

import android.database.ContentObserver;
import android.os.Handler;

/** The chosen assistant app changed: whether the assistant gesture is on is read again. */
class BaseRecentsImpl$15 extends ContentObserver {
    final BaseRecentsImpl this$0;

    BaseRecentsImpl$15(BaseRecentsImpl baseRecentsImpl, Handler handler) {
        super(handler);
        this.this$0 = baseRecentsImpl;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.this$0.mHandler.post(new _$$Lambda$BaseRecentsImpl$15$uvYwOymMD6rEfu3whipuIGcIfvc(this));
    }

    void _lambda$onChange$0$BaseRecentsImpl$15() {
        this.this$0.mFsGestureAssistEnableHelper.updateAssistAvailable();
    }
}
