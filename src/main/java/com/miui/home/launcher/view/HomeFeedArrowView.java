package com.miui.home.launcher.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.home.R;

/**
 * The hint arrow under the screens that a swipe up opens the feed: it fades in, rises and falls
 * (twice, or three times for the second version of the hint), fades out and goes. While the feed
 * moves in, it follows the feed's progress and alpha. Its listener hears each alpha it takes.
 */
public class HomeFeedArrowView extends ImageView {
    public interface AlphaUpdateListener {
        void setAlpha(float alpha);
    }

    private static final long BOUNCE_DURATION = 600L;
    private AlphaUpdateListener mAlphaUpdateListener;
    private ValueAnimator mAnimator;

    public HomeFeedArrowView(Context context) {
        super(context);
        setImageResource(R.drawable.home_feed_arrow);
        setScaleType(ScaleType.CENTER);
        setAlpha(0f);
    }

    public void setAlphaUpdateListener(AlphaUpdateListener listener) {
        mAlphaUpdateListener = listener;
    }

    public void startFirstVersionAnim() {
        startBounceAnim(2);
    }

    public void startSecondVersionAnim() {
        startBounceAnim(3);
    }

    /** Each bounce: up by a fifth of the arrow's height and back; the alpha rises over the first quarter and falls over the last. */
    private void startBounceAnim(int bounces) {
        cancelAnim();
        mAnimator = ValueAnimator.ofFloat(0f, bounces);
        mAnimator.setDuration(BOUNCE_DURATION * bounces);
        mAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float phase = value - (int) value;
            setTranslationY(-getHeight() * 0.2f * (float) Math.sin(Math.PI * phase));
            float alpha = Math.min(1f, Math.min(value * 4f, (bounces - value) * 4f));
            updateAlpha(alpha);
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                    removeFromParent();
                }
            }
        });
        mAnimator.start();
    }

    /** Stops the hint and takes the arrow away; with needSaveTime the feed's settings keep the time it was shown. */
    public void cancelAnimRemoveView(boolean needSaveTime) {
        cancelAnim();
        if (needSaveTime) {
            Settings.Secure.putLong(getContext().getContentResolver(), "com.miui.newhome.preferences.key_anim_last_show_time", System.currentTimeMillis());
        }
        removeFromParent();
    }

    /** The feed moves in: the arrow rises with it and takes its alpha. */
    public void onNewHomeTransProgress(float progressMultiValue, float alpha) {
        cancelAnim();
        setTranslationY(-getHeight() * progressMultiValue);
        updateAlpha(alpha);
    }

    private void cancelAnim() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    private void updateAlpha(float alpha) {
        setAlpha(alpha);
        if (mAlphaUpdateListener != null) {
            mAlphaUpdateListener.setAlpha(alpha);
        }
    }

    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
