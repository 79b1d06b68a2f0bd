package miui.home.lib.dialog.dialoganim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import miui.home.lib.dialog.OnDialogShowAnimListener;

/**
 * The dialog panel's show animation: it fades and slides up into place. One runs at a time;
 * cancelAnimator ends it at once in its final state (the keyboard then takes over the panel's
 * position).
 */
public class DialogAnimHelper {
    private static final long SHOW_DURATION_MS = 300;
    private static ValueAnimator sAnimator;

    public static void executeShowAnim(View panel, OnDialogShowAnimListener listener) {
        cancelAnimator();
        float distance = panel.getResources().getDisplayMetrics().density * 48;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SHOW_DURATION_MS);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            panel.setAlpha(fraction);
            panel.setTranslationY((1f - fraction) * distance);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onShowAnimStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (sAnimator == animation) {
                    sAnimator = null;
                }
                listener.onShowAnimComplete();
            }
        });
        sAnimator = animator;
        animator.start();
    }

    public static void cancelAnimator() {
        ValueAnimator animator = sAnimator;
        sAnimator = null;
        if (animator != null) {
            animator.end();
        }
    }
}
