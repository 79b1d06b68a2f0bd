/*
 * Adapts an OverviewCommandHelper$RecentsActivityCommand to RemoteAnimationProvider. Each
 * createWindowAnimation passes the captured command and the supplied remote animation targets to
 * the static OverviewCommandHelper$RecentsActivityCommand._lambda$_A5JQ7fECQOy4rJRJG94ONEgRas, and
 * returns the AnimatorSet it builds unchanged.
 */
package com.miui.home.recents;

import android.animation.AnimatorSet;

import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.miui.home.recents.util.RemoteAnimationProvider;

public final class _$$Lambda$OverviewCommandHelper$RecentsActivityCommand$_A5JQ7fECQOy4rJRJG94ONEgRas implements RemoteAnimationProvider {
    private final OverviewCommandHelper$RecentsActivityCommand f$0;

    public _$$Lambda$OverviewCommandHelper$RecentsActivityCommand$_A5JQ7fECQOy4rJRJG94ONEgRas(OverviewCommandHelper$RecentsActivityCommand recentsActivityCommand) {
        this.f$0 = recentsActivityCommand;
    }

    public final AnimatorSet createWindowAnimation(RemoteAnimationTargetCompat[] remoteAnimationTargetCompatArr) {
        return OverviewCommandHelper$RecentsActivityCommand._lambda$_A5JQ7fECQOy4rJRJG94ONEgRas(this.f$0, remoteAnimationTargetCompatArr);
    }
}
