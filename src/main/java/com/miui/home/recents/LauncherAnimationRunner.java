package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import com.android.systemui.shared.recents.system.RemoteAnimationRunnerCompat;
import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.miui.home.recents.util.RectFSpringAnim;

/**
 * The launcher's side of a remote window animation: the window manager hands over the windows
 * and the launcher makes the animation on its handler; the window manager hears when it ends
 * (or, with a new animation or a cancel, that the last one stopped).
 */
public abstract class LauncherAnimationRunner implements RemoteAnimationRunnerCompat {
    private final Handler mHandler;
    private AnimationResult mAnimationResult;

    public LauncherAnimationRunner(Handler handler) {
        this.mHandler = handler;
    }

    public Handler getHandler() {
        return this.mHandler;
    }

    @Override
    public void onAnimationStart(RemoteAnimationTargetCompat[] apps, RemoteAnimationTargetCompat[] wallpapers, Runnable finishedCallback) {
        this.mHandler.post(() -> {
            finishExistingAnimation();
            this.mAnimationResult = new AnimationResult(finishedCallback);
            onCreateAnimation(apps, wallpapers, this.mAnimationResult);
        });
    }

    /** Makes the animation for the windows and hands it to result (or finishes result at once). */
    public abstract void onCreateAnimation(RemoteAnimationTargetCompat[] targets, RemoteAnimationTargetCompat[] wallpapers, AnimationResult result);

    private void finishExistingAnimation() {
        if (this.mAnimationResult != null) {
            this.mAnimationResult.finish();
            this.mAnimationResult = null;
        }
    }

    @Override
    public void onAnimationCancelled() {
        this.mHandler.post(new _$$Lambda$LauncherAnimationRunner$7JO9_ZnIHZdRj3W8pxxnmOvriMw(this));
    }

    static void _lambda$7JO9_ZnIHZdRj3W8pxxnmOvriMw(LauncherAnimationRunner runner) {
        runner.finishExistingAnimation();
    }

    /** One run's end: tells the window manager once, when the animation ends or is replaced. */
    public static final class AnimationResult {
        private final Runnable mFinishRunnable;
        private RectFSpringAnim mAnimation;
        private boolean mFinished;

        AnimationResult(Runnable finishRunnable) {
            this.mFinishRunnable = finishRunnable;
        }

        public void finish() {
            if (!this.mFinished) {
                this.mFinished = true;
                if (this.mAnimation != null && this.mAnimation.isRunning()) {
                    this.mAnimation.end();
                }
                this.mFinishRunnable.run();
            }
        }

        /** Starts the animation; its end finishes the run. */
        public void setAnimation(RectFSpringAnim animation) {
            if (this.mFinished) {
                return;
            }
            this.mAnimation = animation;
            animation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    AnimationResult.this.mAnimation = null;
                    finish();
                }
            });
            animation.startInMainThread();
        }
    }
}
