/*
 * Replaces a view's outline with a circle about a fixed centre and turns on clipping, so only the
 * disc shows. setProgress grows the radius from start to end and asks the view to rebuild its
 * outline. restoreOutLine puts back the provider and clip flag saved at construction.
 */
package com.miui.home.launcher.allapps.anim;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a circle growing from a point, so its content shows as the reveal spreads.
 */
public class RevealOutlineProvider extends ViewOutlineProvider {
    private final View mView;
    private final int mCenterX;
    private final int mCenterY;
    private final float mStartRadius;
    private final float mEndRadius;
    private final ViewOutlineProvider mOriginalProvider;
    private final boolean mOriginalClip;
    private float mRadius;

    public RevealOutlineProvider(View view, int centerX, int centerY, float startRadius, float endRadius) {
        mView = view;
        mCenterX = centerX;
        mCenterY = centerY;
        mStartRadius = startRadius;
        mEndRadius = endRadius;
        mRadius = startRadius;
        // Saved before this provider takes over, for restoreOutLine.
        mOriginalProvider = view.getOutlineProvider();
        mOriginalClip = view.getClipToOutline();
        view.setOutlineProvider(this);
        view.setClipToOutline(true);
    }

    public void setProgress(float progress) {
        mRadius = mStartRadius + (mEndRadius - mStartRadius) * progress;
        mView.invalidateOutline();
    }

    /** Gives the view back its own outline. */
    public void restoreOutLine() {
        mView.setOutlineProvider(mOriginalProvider);
        mView.setClipToOutline(mOriginalClip);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The radius is truncated: centre (100, 200) and radius 50.7 give r 50 and the oval (50,
        // 150, 150, 250).
        int r = (int) mRadius;
        outline.setOval(mCenterX - r, mCenterY - r, mCenterX + r, mCenterY + r);
    }
}
