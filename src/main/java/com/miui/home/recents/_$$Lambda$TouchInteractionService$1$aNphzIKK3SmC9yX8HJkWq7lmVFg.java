/*
 * Holds a TouchInteractionService. run() passes it to TouchInteractionService$1's static
 * _lambda$onSystemUiStateChanged$1, so the service is the only state carried into the deferred
 * call.
 */
package com.miui.home.recents;

public final class _$$Lambda$TouchInteractionService$1$aNphzIKK3SmC9yX8HJkWq7lmVFg implements Runnable {
    private final TouchInteractionService f$0;

    public _$$Lambda$TouchInteractionService$1$aNphzIKK3SmC9yX8HJkWq7lmVFg(TouchInteractionService touchInteractionService) {
        this.f$0 = touchInteractionService;
    }

    @Override
    public final void run() {
        TouchInteractionService$1._lambda$onSystemUiStateChanged$1(this.f$0);
    }
}
