/*
 * Spring-animation update listener that feeds NavStubView's
 * _lambda$startAppToHomeInMainThread$41$NavStubView. Eleven values are captured once at
 * construction and never change: two floats, a RectF, an animation target, a View, a
 * FloatingIconView, two booleans, two ints and a Rect. Each onUpdate supplies the current RectF
 * and three floats. The captured values are passed first, followed by the four per-update
 * arguments.
 */
package com.miui.home.recents;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;
import com.miui.home.recents.util.RectFSpringAnim;
import com.miui.home.recents.views.FloatingIconView;

public final class _$$Lambda$NavStubView$_RgHfRb3uE0SV905fs_oxXPtxvo implements RectFSpringAnim.OnUpdateListener {
    private final NavStubView f$0;
    private final float f$1;
    /**
     * Fields are declared with f$10 and f$11 early, but the constructor and the call use numeric
     * order f$1 to f$11; match against the numbers, not the declaration order.
     */
    private final Rect f$10;
    private final float f$11;
    private final RectF f$2;
    private final LaunchAppAndBackHomeAnimTarget f$3;
    private final View f$4;
    private final FloatingIconView f$5;
    private final boolean f$6;
    private final int f$7;
    private final int f$8;
    private final boolean f$9;

    public _$$Lambda$NavStubView$_RgHfRb3uE0SV905fs_oxXPtxvo(NavStubView navStubView, float f, RectF rectF, LaunchAppAndBackHomeAnimTarget launchAppAndBackHomeAnimTarget, View view, FloatingIconView floatingIconView, boolean firstFlag, int i, int i2, boolean secondFlag, Rect rect, float f2) {
        this.f$0 = navStubView;
        this.f$1 = f;
        this.f$2 = rectF;
        this.f$3 = launchAppAndBackHomeAnimTarget;
        this.f$4 = view;
        this.f$5 = floatingIconView;
        this.f$6 = firstFlag;
        this.f$7 = i;
        this.f$8 = i2;
        this.f$9 = secondFlag;
        this.f$10 = rect;
        this.f$11 = f2;
    }

    @Override // com.miui.home.recents.util.RectFSpringAnim.OnUpdateListener
    public final void onUpdate(RectF rectF, float f, float f2, float f3) {
        // The callee takes fifteen parameters. Swapping the two ints (f$7, f$8) or the two
        // booleans (f$6, f$9) would still compile but feed the wrong values, so keep this order
        // aligned with the target signature.
        this.f$0._lambda$startAppToHomeInMainThread$41$NavStubView(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, rectF, f, f2, f3);
    }
}
