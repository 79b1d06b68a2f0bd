/*
 * Holds a RemoteAnimationTargetSet. run() passes it to TaskViewUtils$1's static
 * _lambda$onAnimationEnd$0, so no TaskViewUtils$1 instance is kept and the target set is the only
 * state carried.
 */
package com.miui.home.recents;

import com.miui.home.recents.util.RemoteAnimationTargetSet;

public final class _$$Lambda$TaskViewUtils$1$eTFZgpsbivm0TjdgCgM4GJk0BkU implements Runnable {
    private final RemoteAnimationTargetSet f$0;

    public _$$Lambda$TaskViewUtils$1$eTFZgpsbivm0TjdgCgM4GJk0BkU(RemoteAnimationTargetSet remoteAnimationTargetSet) {
        this.f$0 = remoteAnimationTargetSet;
    }

    @Override
    public final void run() {
        TaskViewUtils$1._lambda$onAnimationEnd$0(this.f$0);
    }
}
