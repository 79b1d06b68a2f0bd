/*
 * Spring-animation update listener for ThreeGestureSplitController's static
 * _lambda$createSplitSelectSpringAnim$0. It captures ClipAnimationHelper.TransformParams, a
 * ClipAnimationHelper and a RemoteAnimationTargetSet once at construction. On every update, it
 * passes those three unchanged, followed by the current RectF and the three floats the spring
 * reports. No controller instance is held.
 */
package com.miui.home.recents;

import android.graphics.RectF;

import com.miui.home.recents.util.ClipAnimationHelper;
import com.miui.home.recents.util.RectFSpringAnim;
import com.miui.home.recents.util.RemoteAnimationTargetSet;

public final class _$$Lambda$ThreeGestureSplitController$_wseEBTFB4IlPf4NjvyeYUWJcY8 implements RectFSpringAnim.OnUpdateListener {
    private final ClipAnimationHelper.TransformParams f$0;
    private final ClipAnimationHelper f$1;
    private final RemoteAnimationTargetSet f$2;

    public _$$Lambda$ThreeGestureSplitController$_wseEBTFB4IlPf4NjvyeYUWJcY8(ClipAnimationHelper.TransformParams transformParams, ClipAnimationHelper clipAnimationHelper, RemoteAnimationTargetSet remoteAnimationTargetSet) {
        this.f$0 = transformParams;
        this.f$1 = clipAnimationHelper;
        this.f$2 = remoteAnimationTargetSet;
    }

    @Override // com.miui.home.recents.util.RectFSpringAnim.OnUpdateListener
    public final void onUpdate(RectF rectF, float f, float f2, float f3) {
        // The three captured references are the same objects on every frame; only the RectF and
        // floats vary per update.
        ThreeGestureSplitController._lambda$createSplitSelectSpringAnim$0(this.f$0, this.f$1, this.f$2, rectF, f, f2, f3);
    }
}
