/*
 * Spring-animation update listener that drives QuickstepAppTransitionManagerImpl's static
 * _lambda$startClosingWindowToRecentsAnimators$10. Eleven values are captured once at
 * construction: a Launcher, an int, a boolean, a Rect, ClipAnimationHelper.TransformParams, a
 * ClipAnimationHelper, a RemoteAnimationTargetSet, a TaskView, a float, a second boolean and a
 * RecentsView. Each onUpdate supplies the current RectF and three floats. The captured values go
 * first, f$0 through f$10, then the four per-update arguments. No manager instance is held.
 */
package com.miui.home.recents;

import android.graphics.Rect;
import android.graphics.RectF;

import com.miui.home.launcher.Launcher;
import com.miui.home.recents.util.ClipAnimationHelper;
import com.miui.home.recents.util.RectFSpringAnim;
import com.miui.home.recents.util.RemoteAnimationTargetSet;
import com.miui.home.recents.views.RecentsView;
import com.miui.home.recents.views.TaskView;

public final class _$$Lambda$QuickstepAppTransitionManagerImpl$Cc3FGzhX7P78oB_6sxaABkEKxps implements RectFSpringAnim.OnUpdateListener {
    private final Launcher f$0;
    private final int f$1;
    /**
     * Declared early, but f$10 is passed last among the captured values, after f$9.
     */
    private final RecentsView f$10;
    private final boolean f$2;
    private final Rect f$3;
    private final ClipAnimationHelper.TransformParams f$4;
    private final ClipAnimationHelper f$5;
    private final RemoteAnimationTargetSet f$6;
    private final TaskView f$7;
    private final float f$8;
    private final boolean f$9;

    public _$$Lambda$QuickstepAppTransitionManagerImpl$Cc3FGzhX7P78oB_6sxaABkEKxps(Launcher launcher, int i, boolean firstFlag, Rect rect, ClipAnimationHelper.TransformParams transformParams, ClipAnimationHelper clipAnimationHelper, RemoteAnimationTargetSet remoteAnimationTargetSet, TaskView taskView, float f, boolean secondFlag, RecentsView recentsView) {
        this.f$0 = launcher;
        this.f$1 = i;
        this.f$2 = firstFlag;
        this.f$3 = rect;
        this.f$4 = transformParams;
        this.f$5 = clipAnimationHelper;
        this.f$6 = remoteAnimationTargetSet;
        this.f$7 = taskView;
        this.f$8 = f;
        this.f$9 = secondFlag;
        this.f$10 = recentsView;
    }

    @Override // com.miui.home.recents.util.RectFSpringAnim.OnUpdateListener
    public final void onUpdate(RectF rectF, float f, float f2, float f3) {
        // The callee takes fifteen parameters. The two booleans (f$2, f$9) share a type, so
        // swapping them would compile but change behavior; keep the order aligned with the target
        // signature.
        QuickstepAppTransitionManagerImpl._lambda$startClosingWindowToRecentsAnimators$10(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, rectF, f, f2, f3);
    }
}
