/*
 * Draws one layer of a LayerAdaptiveIconDrawable with a movable offset and passes lifecycle events
 * to the layer's drawable. Two spring animations drive the offset through the TRANSLATION_X and
 * TRANSLATION_Y properties, and each offset change schedules a redraw of the containing drawable.
 * In draw, the canvas is shifted by the offset divided by the scale last given to onBoundsChange,
 * and then the subclass's onDraw runs. onResume, onPause and onPresent hand
 * getCurrentShowDrawable() to MamlUtils, and onPause first cancels the springs and zeroes the
 * offset.
 */
package com.miui.home.launcher.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.miui.home.recents.TouchInteractionService;
import com.miui.launcher.utils.MamlUtils;

public abstract class Layer {
    /**
     * Lets a SpringAnimation read and write the horizontal offset, so each animation frame goes
     * through setTranslationX and schedules a redraw.
     */
    static final FloatPropertyCompat<Layer> TRANSLATION_X = new FloatPropertyCompat<Layer>("translationX") {
        @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
        public float getValue(Layer layer) {
            return layer.getTranslationX();
        }

        @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
        public void setValue(Layer layer, float value) {
            layer.setTranslationX(value);
        }
    };
    static final FloatPropertyCompat<Layer> TRANSLATION_Y = new FloatPropertyCompat<Layer>("translationY") {
        @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
        public float getValue(Layer layer) {
            return layer.getTranslationY();
        }

        @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
        public void setValue(Layer layer, float value) {
            layer.setTranslationY(value);
        }
    };
    private final int mAnimationIndex;
    private final LayerAdaptiveIconDrawable mContainer;
    private final Drawable mDrawable;
    /**
     * Scale factors used as divisors in draw. They start at 1 and are replaced by onBoundsChange.
     */
    private float mScaleX;
    private float mScaleY;
    private final SpringAnimation mSpringAnimationX;
    private final SpringAnimation mSpringAnimationY;
    private float mTranslationX;
    private float mTranslationY;

    Layer(LayerAdaptiveIconDrawable container, Drawable drawable, int animationIndex) {
        this.mScaleX = 1.0f;
        this.mScaleY = 1.0f;
        this.mContainer = container;
        this.mDrawable = drawable;
        this.mAnimationIndex = animationIndex;
        // The spring's final position is 0, so once started it settles the offset back to the
        // resting position.
        this.mSpringAnimationX = new SpringAnimation(this, TRANSLATION_X, 0.0f);
        this.mSpringAnimationY = new SpringAnimation(this, TRANSLATION_Y, 0.0f);
    }

    abstract void onDraw(Canvas canvas, Path mapPath);

    void invalidate() {
        // Redraw the container on the main thread
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                invalidateContainer();
            }
        });
    }

    void cancelAnimating() {
        this.mSpringAnimationX.cancel();
        this.mSpringAnimationY.cancel();
        // The fields are written directly rather than through the setters, so no redraw is
        // scheduled here.
        this.mTranslationX = 0.0f;
        this.mTranslationY = 0.0f;
    }

    /**
     * Empty hook that subclasses override. It is also the base behaviour for prepareBackAnim and
     * resetBackAnim.
     */
    void updateBackAnim(String eventName, float v) {
    }

    /**
     * The stored scale turns the offset into the layer's canvas units. For example, an offset of
     * 12 at scale 1.5 becomes a translation of 8. A scale of 0 gives an infinite or NaN
     * translation, not an exception.
     */
    void onBoundsChange(Rect bounds, float scaleX, float scaleY) {
        this.mScaleX = scaleX;
        this.mScaleY = scaleY;
    }

    final void draw(Canvas canvas, Path clipPath) {
        // save/restore keeps the translation from leaking into whatever the container draws after
        // this layer.
        canvas.save();
        canvas.translate(this.mTranslationX / this.mScaleX, this.mTranslationY / this.mScaleY);
        onDraw(canvas, clipPath);
        canvas.restore();
    }

    public void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = this.mDrawable;
        // A null drawable is tolerated here and in setAlpha, but getDrawableBounds dereferences it
        // without a check.
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    public void setAlpha(int alpha) {
        Drawable drawable = this.mDrawable;
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    public Drawable getDrawable() {
        return this.mDrawable;
    }

    /**
     * Returns the same drawable as getDrawable here. Subclasses can override it, and the lifecycle
     * methods below use its result.
     */
    public Drawable getCurrentShowDrawable() {
        return this.mDrawable;
    }

    public void prepareBackAnim() {
    }

    public void resetBackAnim() {
    }

    Rect getParentBounds() {
        return this.mContainer.getBounds();
    }

    Rect getDrawableBounds() {
        return this.mDrawable.getBounds();
    }

    public float getTranslationX() {
        return this.mTranslationX;
    }

    public void setTranslationX(float translationX) {
        this.mTranslationX = translationX;
        invalidate();
    }

    public float getTranslationY() {
        return this.mTranslationY;
    }

    public void setTranslationY(float translationY) {
        this.mTranslationY = translationY;
        invalidate();
    }

    boolean isAnimating() {
        boolean z = true;
        // Counts as animating when either offset is nonzero or either spring is running. A layer
        // left displaced with both springs stopped still counts.
        if (this.mTranslationX == 0.0f && this.mTranslationY == 0.0f && !this.mSpringAnimationX.isRunning() && !this.mSpringAnimationY.isRunning()) {
            z = false;
        }
        return z;
    }

    public void onResume() {
        MamlUtils.onResume(getCurrentShowDrawable());
    }

    public void onPause() {
        // Cancelling first ensures the layer is at offset 0 while its drawable is paused.
        cancelAnimating();
        MamlUtils.onPause(getCurrentShowDrawable());
    }

    public void onPresent() {
        MamlUtils.onCommand(getCurrentShowDrawable(), "present");
    }

    public void invalidateContainer() {
        this.mContainer.invalidateSelf();
    }
}
