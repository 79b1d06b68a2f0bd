/*
 * A TextView used as a toast that fades in centered above an anchor view, stays for a moment, then
 * fades out and hides itself. One ValueAnimator drives both fades, and mFadingIn tells its end
 * listener whether to schedule the automatic fade-out or to clear the anchor and go GONE. The
 * first visible frame repositions against the stored anchor, so move must be called before
 * show(true).
 */
package com.miui.home.launcher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.miui.home.R;
import com.miui.home.launcher.common.Ease;

public class NoSpaceToast extends TextView {
    /**
     * Milliseconds between the end of a fade-in and the automatic fade-out; the two fade durations
     * below are also in milliseconds.
     */
    private long AUTO_FADE_OUT_DELAY = 500;
    private long FADE_IN_DURATION = 300;
    private long FADE_OUT_DURATION = 150;
    private View mAnchorView;
    private Runnable mAutoFadeOutRunnable;
    private boolean mFadingIn;
    private float mMarginBottom;
    private ValueAnimator mValueAnimator;

    public NoSpaceToast(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mValueAnimator = new ValueAnimator();
        this.mAutoFadeOutRunnable = new Runnable() {
            @Override
            public void run() {
                NoSpaceToast.this.show(false);
            }
        };
    }

    public void move(View view) {
        this.mAnchorView = view;
        // Centers horizontally on the anchor: an anchor at x 100 that is 200 wide, with a toast 80
        // wide, gives 100 + 100 - 40 = 160. Widths are halved with integer division.
        setTranslationX((view.getTranslationX() + (view.getMeasuredWidth() / 2)) - (getMeasuredWidth() / 2));
        // Sits above the anchor's top, separated from it by the margin, with its own height added.
        setTranslationY((view.getTranslationY() - this.mMarginBottom) - getMeasuredHeight());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mMarginBottom = getResources().getDimension(R.dimen.no_workspace_space_toast_margin_bottom);
        this.mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                NoSpaceToast noSpaceToast = NoSpaceToast.this;
                // Cancelling first leaves at most one fade-out scheduled.
                noSpaceToast.removeCallbacks(noSpaceToast.mAutoFadeOutRunnable);
                if (NoSpaceToast.this.mFadingIn) {
                    NoSpaceToast noSpaceToast2 = NoSpaceToast.this;
                    noSpaceToast2.postDelayed(noSpaceToast2.mAutoFadeOutRunnable, NoSpaceToast.this.AUTO_FADE_OUT_DELAY);
                    return;
                }
                NoSpaceToast.this.mAnchorView = null;
                NoSpaceToast.this.setVisibility(8);
            }
        });
        this.mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // show(true) only makes the view INVISIBLE so that it gets measured; on the first
                // frame with a real height it turns VISIBLE and is repositioned using that size.
                if (NoSpaceToast.this.mFadingIn && NoSpaceToast.this.getMeasuredHeight() > 0 && NoSpaceToast.this.getVisibility() != 0) {
                    NoSpaceToast.this.setVisibility(0);
                    NoSpaceToast.this.move(NoSpaceToast.this.mAnchorView);
                }
                NoSpaceToast.this.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        this.mValueAnimator.setInterpolator(Ease.Cubic.easeOut);
    }

    public void show(boolean fadeIn) {
        removeCallbacks(this.mAutoFadeOutRunnable);
        if (fadeIn) {
            if (getVisibility() == 8) {
                setVisibility(4);
            }
            // Starting from the current alpha lets one fade interrupt the other mid-way without a
            // jump.
            this.mValueAnimator.setFloatValues(getAlpha(), 1.0f);
            this.mValueAnimator.setDuration(this.FADE_IN_DURATION);
            this.mFadingIn = true;
        } else {
            this.mValueAnimator.setFloatValues(getAlpha(), 0.0f);
            this.mValueAnimator.setDuration(this.FADE_OUT_DURATION);
            this.mFadingIn = false;
        }
        this.mValueAnimator.start();
    }
}
