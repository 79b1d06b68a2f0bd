/*
 * A clear-memory gadget. The constructor adds a centred ClearIcon, lets the subclass set it up and
 * makes the gadget its own click listener. A click that arrives while no animation runs records
 * the click and builds a new 600 ms animator. The animator's progress drives the icon, and doClear
 * of the subclass runs when it ends.
 */
package com.miui.home.launcher.gadget;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.miui.home.R;
import com.miui.home.launcher.AnalyticalDataCollector;

/**
 * The clear-memory gadget: a click plays the button's clearing animation and, once it ends,
 * clears (doClear of the kind of button).
 */
public abstract class ClearButton extends Gadget implements View.OnClickListener {
    static final int MODE_CLEAR = 0;
    private static final long DURATION = 600;
    protected final ClearIcon mClearIcon;
    private ValueAnimator mAnimator;

    public ClearButton(Context context) {
        super(context, null);
        mClearIcon = new ClearIcon(context);
        mClearIcon.setId(R.id.gadget_clear_icon);
        addView(mClearIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // This runs inside this constructor, so a subclass's own field initializers have not run
        // yet when initClearIcon is called.
        initClearIcon();
        setOnClickListener(this);
    }

    abstract void initClearIcon();

    abstract void doClear();

    @Override
    public int iconContainerId() {
        return R.id.gadget_clear_icon;
    }

    @Override
    public int titleViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while an animation runs, so one animation leads to at most one
        // doClear.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        AnalyticalDataCollector.trackGadgetClick(getClass().getSimpleName());
        // Each click replaces the last animator. onAnimationEnd also fires when the animator is
        // cancelled, so doClear runs then as well.
        setButtonAniamtor(MODE_CLEAR, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                doClear();
            }
        });
        mAnimator.start();
    }

    /** Makes the animator of the mode: the icon shrinks and grows back (and turns, see ClearIcon). */
    protected void setButtonAniamtor(int mode, AnimatorListener endListener) {
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> mClearIcon.onClearProgress((float) animation.getAnimatedValue()));
        mAnimator.addListener(endListener);
    }

    /** The button's picture; set to clear by the animator, it turns a full round while clearing. */
    public static class ClearIcon extends ImageView {
        private boolean mClearByAnimator;

        public ClearIcon(Context context) {
            super(context);
        }

        public void setClearByAnimator() {
            mClearByAnimator = true;
        }

        void onClearProgress(float progress) {
            // The scale follows a sine dip: at progress 0 it is 1, at 0.5 it is 0.8, and at 1 it
            // is back to 1.
            float scale = 1f - 0.2f * (float) Math.sin(Math.PI * progress);
            setScaleX(scale);
            setScaleY(scale);
            // The icon turns only after setClearByAnimator. Progress 0.25 gives 90 degrees, and
            // the full 360 at the end looks the same as the start.
            if (mClearByAnimator) {
                setRotation(360f * progress);
            }
        }
    }
}
