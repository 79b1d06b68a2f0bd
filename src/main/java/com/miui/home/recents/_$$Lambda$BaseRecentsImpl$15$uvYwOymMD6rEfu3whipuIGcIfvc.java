/*
 * Holds the BaseRecentsImpl$15 observer passed in. Every run() calls that observer's
 * _lambda$onChange$0$BaseRecentsImpl$15 method with no arguments.
 */
package com.miui.home.recents;

public final class _$$Lambda$BaseRecentsImpl$15$uvYwOymMD6rEfu3whipuIGcIfvc implements Runnable {
    private final BaseRecentsImpl$15 f$0;

    public _$$Lambda$BaseRecentsImpl$15$uvYwOymMD6rEfu3whipuIGcIfvc(BaseRecentsImpl$15 observer) {
        this.f$0 = observer;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onChange$0$BaseRecentsImpl$15();
    }
}
