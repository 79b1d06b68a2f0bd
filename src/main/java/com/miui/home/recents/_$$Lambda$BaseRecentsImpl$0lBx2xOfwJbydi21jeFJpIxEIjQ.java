/*
 * Captures one BaseRecentsImpl at construction and, each time run() is called, invokes its
 * _lambda$requestApplyInsetsOfNavStubView$15$BaseRecentsImpl method with no arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$BaseRecentsImpl$0lBx2xOfwJbydi21jeFJpIxEIjQ implements Runnable {
    private final BaseRecentsImpl f$0;

    public _$$Lambda$BaseRecentsImpl$0lBx2xOfwJbydi21jeFJpIxEIjQ(BaseRecentsImpl baseRecentsImpl) {
        this.f$0 = baseRecentsImpl;
    }

    @Override
    public final void run() {
        this.f$0._lambda$requestApplyInsetsOfNavStubView$15$BaseRecentsImpl();
    }
}
