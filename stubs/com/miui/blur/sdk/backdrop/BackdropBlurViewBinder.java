// Stand-in for the vendor blur library's backdrop binder (served by no registry): keeps whether the
// view's backdrop blur is on, attached and visible. Backdrop blur needs vendor sampling, which
// this host lacks (BlurManager.BACKDROP_SAMPLING_ENABLED), so it draws nothing here.
package com.miui.blur.sdk.backdrop;

import android.graphics.Canvas;
import android.view.View;

class BackdropBlurViewBinder {
    private final View mView;
    private final ViewBlurDrawInfo mDrawInfo;
    private boolean mBlurEnabled;
    private boolean mAttached;
    private boolean mVisible;

    BackdropBlurViewBinder(View view, ViewBlurDrawInfo drawInfo) {
        mView = view;
        mDrawInfo = drawInfo;
    }

    void onDraw(Canvas canvas) {
    }

    void onAttachedToWindow() {
        mAttached = true;
    }

    void onDetachedFromWindow() {
        mAttached = false;
    }

    void onVisibilityAggregated(boolean isVisible) {
        mVisible = isVisible;
    }

    void setBlurEnabled(boolean enabled) {
        mBlurEnabled = enabled;
    }

    boolean isBackdropBlurSupported() {
        return BlurManager.BACKDROP_SAMPLING_ENABLED;
    }

    boolean isBlurEnabledAndSupported() {
        return mBlurEnabled && isBackdropBlurSupported();
    }
}
