package com.miui.home.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.miui.home.library.utils.AsyncTaskExecutorHelper;

/**
 * The view behind the screens that glows from its centre: a radial light that fades in and out
 * again. Its drawable and animators are set up once the launcher has loaded (Background$1).
 */
public class Background extends View {
    private final RadialDrawable mRadialDrawable = new RadialDrawable();
    private final ValueAnimator mFadeInAnimator = new ValueAnimator();
    private final ValueAnimator mFadeOutAnimator = new ValueAnimator();
    private final Background$1 mLoadingFinishMessageHandler = new Background$1(this);
    private int mStartColor;
    private int mEndColor;

    public Background(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Listens from its inflation on, as the loading may end before the window shows. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        AsyncTaskExecutorHelper.getEventBus().register(mLoadingFinishMessageHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AsyncTaskExecutorHelper.getEventBus().unregister(mLoadingFinishMessageHandler);
    }

    /** Glows once (fade in, then out); nothing before the drawable is set up. */
    public void startFadeIn() {
        if (getBackground() == mRadialDrawable && !mFadeInAnimator.isRunning()) {
            mFadeOutAnimator.cancel();
            mRadialDrawable.restart();
            mFadeInAnimator.start();
        }
    }

    static RadialDrawable getRadialDrawable(Background background) {
        return background.mRadialDrawable;
    }

    static void setStartColor(Background background, int color) {
        background.mStartColor = color;
    }

    static void setEndColor(Background background, int color) {
        background.mEndColor = color;
    }

    static ValueAnimator getFadeInAnimator(Background background) {
        return background.mFadeInAnimator;
    }

    static ValueAnimator getFadeOutAnimator(Background background) {
        return background.mFadeOutAnimator;
    }

    /**
     * A circle at the centre of the bounds, from the start colour in the middle to the end colour at
     * its edge; its radius grows from the minimum to the maximum over the duration after a restart.
     */
    class RadialDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mMinRadius;
        private int mMaxRadius;
        private long mDuration;
        private long mStartTime;
        private int mAlpha = 0;

        void setMinRadius(int radius) {
            mMinRadius = radius;
        }

        void setMaxRadius(int radius) {
            mMaxRadius = radius;
        }

        void setDuraton(long duration) {
            mDuration = duration;
        }

        void restart() {
            mStartTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float progress = mDuration <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) mDuration);
            float radius = mMinRadius + (mMaxRadius - mMinRadius) * progress;
            if (mAlpha == 0 || radius <= 0) {
                return;
            }
            mPaint.setShader(new RadialGradient(bounds.exactCenterX(), bounds.exactCenterY(), radius, mStartColor, mEndColor, Shader.TileMode.CLAMP));
            mPaint.setAlpha(mAlpha);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, mPaint);
            if (progress < 1f) {
                invalidateSelf();
            }
        }

        @Override
        public void setAlpha(int alpha) {
            mAlpha = alpha;
            invalidateSelf();
        }

        @Override
        public int getAlpha() {
            return mAlpha;
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
