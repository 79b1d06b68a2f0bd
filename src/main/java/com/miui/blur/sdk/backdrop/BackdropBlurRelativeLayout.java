/*
 * Adds a backdrop blur behind a RelativeLayout and its children. Drawing, attach, detach,
 * visibility and enable state all go to a BackdropBlurViewBinder. When
 * BlurManager.GOOGLE_BACKGROUND_BLUR_SUPPORTED is set, the constructor also looks up the hidden
 * BackgroundBlurDrawable setters and ViewRootImpl.createBackgroundBlurDrawable by reflection.
 * onAttachedToWindow then uses them to create a blur drawable and install it as the background.
 * The blur radius and the four corner radii are kept in fields so that they can be applied when
 * the drawable is created on attach. They are also forwarded at once if the drawable already
 * exists.
 */
package com.miui.blur.sdk.backdrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.RelativeLayout;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;

import java.lang.reflect.Method;

public class BackdropBlurRelativeLayout extends RelativeLayout implements ViewBlurDrawInfo {

    /**
     * The binder receives this layout for both of its constructor arguments.
     */
    private final BackdropBlurViewBinder mBlurViewBinder = new BackdropBlurViewBinder(this, this);
    private final Paint mBlendPaint = new Paint();
    private int mBlurRadius;
    private float mCornerRadiusTL;
    private float mCornerRadiusTR;
    private float mCornerRadiusBL;
    private float mCornerRadiusBR;
    private final BlurLayerHolderForGoogle mBlurLayerHolder;
    /**
     * Holds whatever the reflective factory returned; it is checked with instanceof before every
     * use, so a null or unexpected result leaves the background alone.
     */
    private Object mBlurBackground;
    /**
     * These four handles are resolved only when platform blur is supported; otherwise they stay
     * null, and each use sits behind the same flag.
     */
    private Method setBlurRadius;
    private Method setCornerRadius;
    private Method setAlpha;
    private Method createBackgroundBlurDrawable;

    public BackdropBlurRelativeLayout(Context context) {
        this(context, null);
    }

    public BackdropBlurRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackdropBlurRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup normally skips draw() when it has no background; clearing this flag makes
        // draw() run so the binder can paint.
        setWillNotDraw(false);
        mBlendPaint.setAntiAlias(true);

        mBlurLayerHolder = new BlurLayerHolderForGoogle();

        if (isGoogleBlurSupported()) {
            setBlurRadius = ReflectUtils.getMethod(BackgroundBlurDrawable.class, "setBlurRadius",
                    new Class[]{int.class});
            setCornerRadius = ReflectUtils.getMethod(BackgroundBlurDrawable.class,
                    "setCornerRadius", new Class[]{float.class, float.class, float.class, float.class});
            setAlpha = ReflectUtils.getMethod(BackgroundBlurDrawable.class, "setAlpha",
                    new Class[]{int.class});
            createBackgroundBlurDrawable = ReflectUtils.getMethod(ViewRootImpl.class,
                    "createBackgroundBlurDrawable", new Class[0]);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The binder draws first, so its output sits beneath the children drawn by super.draw.
        mBlurViewBinder.onDraw(canvas);
        // Children are drawn unless platform blur is on and the canvas is software, e.g. flag true
        // with a software canvas skips super.draw entirely.
        if (!isGoogleBlurSupported() || canvas.isHardwareAccelerated()) {
            super.draw(canvas);
        }

        if (isGoogleBlurSupported()) {
            // Only the top-left corner radius is passed to the holder.
            mBlurLayerHolder.draw(canvas, this, mCornerRadiusTL);
        }
    }

    /**
     * Multiplies this view's alpha by the alpha of each ViewGroup ancestor, stopping at the first
     * non-ViewGroup parent; e.g. 0.5 under a parent at 0.5 gives 0.25, and any ancestor at 0 gives
     * 0.
     */
    public float getParentAlpha() {
        float alpha = getAlpha();

        var parent = getParent();
        while (parent instanceof ViewGroup parentGroup) {
            alpha *= parentGroup.getAlpha();
            parent = parent.getParent();
        }
        return alpha;
    }

    public boolean isBackdropBlurSupported() {
        return mBlurViewBinder.isBackdropBlurSupported();
    }

    public boolean isBlurEnabledAndSupported() {
        return mBlurViewBinder.isBlurEnabledAndSupported();
    }

    public boolean isGoogleBlurSupported() {
        return BlurManager.GOOGLE_BACKGROUND_BLUR_SUPPORTED;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mBlurViewBinder.onAttachedToWindow();

        if (isGoogleBlurSupported()) {
            // A custom background is kept, and no blur drawable is made; only an empty background
            // or an existing blur drawable is replaced.
            if (getBackground() == null || (getBackground() instanceof BackgroundBlurDrawable)) {
                mBlurBackground = ReflectUtils.invokeMethod(getViewRootImpl(),
                        createBackgroundBlurDrawable, new Object[0]);
                if (mBlurBackground instanceof BackgroundBlurDrawable) {
                    // Setters called before attach only updated the fields, so the stored radius
                    // and corners are pushed to the new drawable here.
                    ReflectUtils.invokeMethod(mBlurBackground, setBlurRadius, new Object[]{mBlurRadius});
                    ReflectUtils.invokeMethod(mBlurBackground, setCornerRadius,
                            new Object[]{mCornerRadiusTL, mCornerRadiusTR, mCornerRadiusBL, mCornerRadiusBR});
                    // Exact comparison, so only a fully transparent chain hides the drawable.
                    if (getParentAlpha() == 0.0f) {
                        ReflectUtils.invokeMethod(mBlurBackground, setAlpha, new Object[]{0});
                    }
                    setBackground((Drawable) mBlurBackground);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mBlurViewBinder.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        mBlurViewBinder.onVisibilityAggregated(isVisible);
        // Requests a redraw on the next frame so the binder's visibility change shows.
        postInvalidateOnAnimation();
    }

    public void setBlurEnabled(boolean enabled) {
        mBlurViewBinder.setBlurEnabled(enabled);
        if (isGoogleBlurSupported()) {
            mBlurLayerHolder.setEnable(enabled);
            if (enabled) {
                // Re-enabling reuses the drawable created on attach with the current radius;
                // before any attach there is none, and the background is unchanged.
                if (mBlurBackground instanceof BackgroundBlurDrawable) {
                    ReflectUtils.invokeMethod(mBlurBackground, setBlurRadius, new Object[]{mBlurRadius});
                    setBackground((Drawable) mBlurBackground);
                }
            } else {
                if (getBackground() instanceof BackgroundBlurDrawable) {
                    // The radius is zeroed on the drawable before it is detached as background.
                    ReflectUtils.invokeMethod(getBackground(), setBlurRadius, new Object[]{0});
                    setBackground(null);
                }
            }
        }
        postInvalidateOnAnimation();
    }

    public void setBlurRadius(int blurRadius) {
        // Equal values are ignored; before attach, only the field changes.
        if (mBlurRadius != blurRadius) {
            mBlurRadius = blurRadius;
            if (isGoogleBlurSupported() && mBlurBackground instanceof BackgroundBlurDrawable) {
                ReflectUtils.invokeMethod(mBlurBackground, setBlurRadius, new Object[]{blurRadius});
            }
        }
    }

    public void setCornerRadius(float radius) {
        // Applies one radius to all four corners.
        setCornerRadius(radius, radius, radius, radius);
    }

    public void setCornerRadius(float tl, float tr, float bl, float br) {
        // Any single differing corner updates all four and forwards them in tl, tr, bl, br order.
        if (mCornerRadiusTL != tl
                || mCornerRadiusTR != tr
                || mCornerRadiusBL != bl
                || mCornerRadiusBR != br) {
            mCornerRadiusTL = tl;
            mCornerRadiusTR = tr;
            mCornerRadiusBL = bl;
            mCornerRadiusBR = br;

            if (isGoogleBlurSupported() && mBlurBackground instanceof BackgroundBlurDrawable) {
                ReflectUtils.invokeMethod(mBlurBackground, setCornerRadius,
                        new Object[]{tl, tr, bl, br});
            }
        }
    }
}
