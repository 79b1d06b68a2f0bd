package com.miui.home.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The animation of a widget newly added to a screen: it grows into its cells from a little
 * smaller, fading in, while a light over an app widget's frame fades out.
 */
public class MIUIWidgetAddAnimator {
    private static final float START_SCALE = 0.8f;
    private static final long DURATION = 300;
    private final Paint mLightPaint = new Paint();
    private View mWidget;
    private float mProgress;

    /** Draws over the frame it is given to (an app widget's frame, after its children). */
    interface OnDrawCallback extends com.miui.home.launcher.OnDrawCallback {
    }

    public void start(CellLayout cellLayout, View widget) {
        if (cellLayout == null || widget == null) {
            return;
        }
        mWidget = widget;
        mLightPaint.setColor(0xFFFFFFFF);
        widget.setScaleX(START_SCALE);
        widget.setScaleY(START_SCALE);
        widget.setAlpha(0f);
        final LauncherWidgetView frame = widget instanceof LauncherWidgetView ? (LauncherWidgetView) widget : null;
        if (frame != null) {
            frame.setOnDrawCallback(new MIUIWidgetAddAnimatorOnDrawCallback(this));
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            float scale = START_SCALE + (1f - START_SCALE) * mProgress;
            widget.setScaleX(scale);
            widget.setScaleY(scale);
            widget.setAlpha(mProgress);
            widget.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (frame != null) {
                    frame.setOnDrawCallback(null);
                }
            }
        });
        animator.start();
    }

    /** The light over the widget: full at the start, gone at the end. */
    public void draw(Canvas canvas) {
        mLightPaint.setAlpha((int) (0x66 * (1f - mProgress)));
        canvas.drawRect(0, 0, mWidget.getWidth(), mWidget.getHeight(), mLightPaint);
    }
}
