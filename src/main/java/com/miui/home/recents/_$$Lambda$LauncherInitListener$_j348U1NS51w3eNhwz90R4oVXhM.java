/*
 * Adapts LauncherInitListener to RemoteAnimationProvider. A CancellationSignal is captured at
 * construction. Each createWindowAnimation call passes that signal, followed by the supplied
 * remote animation targets, to the listener's _lambda$init$0$LauncherInitListener and returns
 * whatever AnimatorSet that method produces.
 */
package com.miui.home.recents;

import android.animation.AnimatorSet;
import android.os.CancellationSignal;

import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.miui.home.recents.util.RemoteAnimationProvider;

public final class _$$Lambda$LauncherInitListener$_j348U1NS51w3eNhwz90R4oVXhM implements RemoteAnimationProvider {
    private final LauncherInitListener f$0;
    private final CancellationSignal f$1;

    public _$$Lambda$LauncherInitListener$_j348U1NS51w3eNhwz90R4oVXhM(LauncherInitListener launcherInitListener, CancellationSignal cancellationSignal) {
        this.f$0 = launcherInitListener;
        this.f$1 = cancellationSignal;
    }

    public final AnimatorSet createWindowAnimation(RemoteAnimationTargetCompat[] remoteAnimationTargetCompatArr) {
        return this.f$0._lambda$init$0$LauncherInitListener(this.f$1, remoteAnimationTargetCompatArr);
    }
}
