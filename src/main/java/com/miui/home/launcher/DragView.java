package com.miui.home.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

/**
 * The picture of the dragged item that follows the finger in the drag layer. It is drawn from
 * the item's view when the drag starts, with the finger at the same point of it.
 */
public class DragView extends ImageView {
    private final int mRegistrationX;
    private final int mRegistrationY;
    private float mTargetX;
    private float mTargetY;
    private Runnable mOnAnimationEnd;

    public DragView(Context context, android.view.View source, int registrationX, int registrationY) {
        super(context);
        mAlphaConsumer = new DragViewIntegerConsumer(this);
        mRegistrationX = registrationX;
        mRegistrationY = registrationY;
        int width = Math.max(1, source.getWidth());
        int height = Math.max(1, source.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        source.draw(new Canvas(bitmap));
        setImageBitmap(bitmap);
        setLayoutParams(new DragLayer.LayoutParams(width, height));
    }

    /** A drag view drawn from a drawable (an item picked up outside the launcher), its bounds' size. */
    public DragView(Context context, android.graphics.drawable.Drawable drawable, int registrationX, int registrationY) {
        super(context);
        mAlphaConsumer = new DragViewIntegerConsumer(this);
        mRegistrationX = registrationX;
        mRegistrationY = registrationY;
        setImageDrawable(drawable);
        setScaleType(ScaleType.FIT_XY);
        setLayoutParams(new DragLayer.LayoutParams(Math.max(1, drawable.getBounds().width()), Math.max(1, drawable.getBounds().height())));
    }

    /** The view showing the dragged picture. */
    public android.view.View getContent() {
        return this;
    }

    /** Takes each picture alpha (0 to 255) of a forced fade out. */
    private final java.util.function.Consumer<Integer> mAlphaConsumer;
    private android.animation.ValueAnimator mForceFadeOutAnimator;

    /** Shows the picture fully again, stopping a fade out under way. */
    public void clearForceFadeOut() {
        animate().cancel();
        setAlpha(1f);
        if (mForceFadeOutAnimator != null) {
            mForceFadeOutAnimator.cancel();
            mForceFadeOutAnimator = null;
        }
        setImageAlpha(255);
    }

    /** Fades the picture out (another window, such as the assistant's, now draws the dragged item). */
    public void forceFadeOut() {
        mForceFadeOutAnimator = android.animation.ValueAnimator.ofInt(255, 0).setDuration(200);
        mForceFadeOutAnimator.addUpdateListener(animation -> mAlphaConsumer.accept((Integer) animation.getAnimatedValue()));
        mForceFadeOutAnimator.start();
    }

    public void _lambda$new$0$DragView(Integer alpha) {
        setImageAlpha(alpha);
    }

    private Runnable mOnRemoveCallback;
    private android.view.View mAnimateTarget;

    /** Runs once the drag view leaves the drag layer. */
    public void setOnRemoveCallback(Runnable callback) {
        mOnRemoveCallback = callback;
    }

    /** The view the drag view flies back to when the drop is refused. */
    public void setAnimateTarget(android.view.View target) {
        mAnimateTarget = target;
    }

    public android.view.View getAnimateTarget() {
        return mAnimateTarget;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mOnRemoveCallback != null) {
            mOnRemoveCallback.run();
            mOnRemoveCallback = null;
        }
    }

    /** Puts the view so that the finger at (x, y) holds it where it was picked up. */
    public void move(int x, int y) {
        setTranslationX(x - mRegistrationX);
        setTranslationY(y - mRegistrationY);
    }

    /** Flies to the point (the view's new top left in the drag layer), then runs onEnd. */
    public void animateToTarget(float x, float y, Runnable onEnd) {
        mTargetX = x;
        mTargetY = y;
        mOnAnimationEnd = onEnd;
        post(new DragViewAnimateRunnable(this));
    }

    public void _lambda$animateToTarget$5$DragView() {
        animate().translationX(mTargetX).translationY(mTargetY).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnAnimationEnd != null) {
                    mOnAnimationEnd.run();
                }
            }
        }).start();
    }
}
