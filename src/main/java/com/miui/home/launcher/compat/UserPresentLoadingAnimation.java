/*
 * Runs the unlock reveal for workspace items and reports its end to a one-shot listener,
 * optionally behind a loading overlay. prepareLoadingAnimation stores the listener and zeroes the
 * counters before the inherited preparation. prepareUserPresentAnimation hides each item and
 * counts it unless the item asks to be ignored. showUserPresentAnimation moves each item to an
 * offset, scaled start state and animates it back. Each end callback lowers the count, and the
 * listener fires when the count reaches zero, early if the screen changed, or from a timeout
 * posted by showAnimation; showLoading and showAnimationAndDismissLoading add and remove the
 * overlay on the shortcut menu layer.
 */
package com.miui.home.launcher.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.home.R;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.WallpaperUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.interfaces.PresentAnimationResettable;
import com.miui.home.launcher.interfaces.UserPresentLoadingAnimIgnore;

public class UserPresentLoadingAnimation extends UserPresentAnimationCompatComplex {
    private final int ANIMATION_DURATION = 250;
    /**
     * Largest per-item start delay seen since prepareLoadingAnimation; showAnimation adds the 250
     * ms duration to it to time the fallback.
     */
    private int mActualDelay;
    /**
     * Items still expected to report an end callback; raised in prepareUserPresentAnimation and
     * lowered in the end listener.
     */
    private int mAnimItemCount;
    private final AnimatorListenerAdapter mAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            UserPresentLoadingAnimation userPresentLoadingAnimation = UserPresentLoadingAnimation.this;
            userPresentLoadingAnimation.mAnimItemCount = userPresentLoadingAnimation.mAnimItemCount - 1;
            // The listener fires only when the count hits exactly zero, and it is cleared
            // afterwards so the timeout and screen-change paths cannot call it a second time.
            if (UserPresentLoadingAnimation.this.mAnimItemCount == 0 && UserPresentLoadingAnimation.this.mLoadingAnimationListener != null) {
                Log.i("Launcher.UserPresentAnimation", " Loading  animation  end !");
                UserPresentLoadingAnimation.this.mLoadingAnimationListener.onAnimationFinish();
                UserPresentLoadingAnimation.this.mLoadingAnimationListener = null;
            }
        }
    };
    /**
     * True while the overlay is attached; this stops showLoading from adding a second overlay.
     */
    private boolean mIsLoading;
    private ImageView mLoadingAnimation;
    private UserPresentLoadingAnimation$LoadingAnimationListener mLoadingAnimationListener;
    /**
     * Computed on first use from the screen size; zero means it has not been computed yet.
     */
    private int mScreenDiagonalDistance;
    /**
     * Reused buffer for getLocationInWindow, so no array is allocated per item.
     */
    private final int[] mTmpLocation = new int[2];
    private FrameLayout mWorkspaceLoadingView;

    public UserPresentLoadingAnimation(Launcher launcher) {
        super(launcher);
    }

    /**
     * Timeout fallback: if some items have not reported their end by the latest delay plus the
     * duration, the listener is finished anyway. If the count already reached zero, the end
     * listener has fired and cleared it.
     */
    public void _lambda$showAnimation$0$UserPresentLoadingAnimation() {
        if (this.mAnimItemCount > 0 && this.mLoadingAnimationListener != null) {
            this.mLoadingAnimationListener.onAnimationFinish();
            this.mLoadingAnimationListener = null;
        }
    }

    /**
     * Resets the listener and both counters before the inherited prepareAnimation runs, so counts
     * from an earlier run do not carry over.
     */
    public void prepareLoadingAnimation(UserPresentLoadingAnimation$LoadingAnimationListener l) {
        this.mLoadingAnimationListener = l;
        this.mAnimItemCount = 0;
        this.mActualDelay = 0;
        prepareAnimation();
    }

    void prepareUserPresentAnimation(View item) {
        if (item != null) {
            item.setAlpha(0.0f);
            // Items whose needIgnore returns true are still hidden but are not added to the count.
            if (!(item instanceof UserPresentLoadingAnimIgnore) || !((UserPresentLoadingAnimIgnore) item).needIgnore()) {
                this.mAnimItemCount++;
            }
        }
    }

    @Override
    public void showAnimation() {
        // If the workspace is no longer on the prepared screen, the listener is finished at once
        // and cleared before the inherited show runs.
        if (this.mLauncher.getWorkspace().getCurrentScreenId() != this.mPreparedScreenId && this.mLoadingAnimationListener != null) {
            this.mLoadingAnimationListener.onAnimationFinish();
            this.mLoadingAnimationListener = null;
        }
        super.showAnimation();
        // The fallback fires after the longest item delay plus the 250 ms duration; for example,
        // 200 + 250 = 450 ms.
        this.mLauncher.getWorkspace().postDelayed(new Runnable() {
            @Override
            public final void run() {
                UserPresentLoadingAnimation.this._lambda$showAnimation$0$UserPresentLoadingAnimation();
            }
        }, (long) (this.mActualDelay + 250));
    }

    public void showAnimationAndDismissLoading() {
        // The overlay is removed only when one is attached, but showAnimation runs in either case.
        // Clearing the fields lets showLoading attach a fresh overlay later.
        if (!(this.mWorkspaceLoadingView == null || this.mLauncher.getShortcutMenuLayer() == null)) {
            Log.i("Launcher.UserPresentAnimation", " Dismiss loading ");
            this.mLauncher.getShortcutMenuLayer().removeView(this.mWorkspaceLoadingView);
            this.mWorkspaceLoadingView = null;
            this.mLoadingAnimation = null;
            this.mIsLoading = false;
        }
        showAnimation();
    }

    public void showLoading() {
        // The overlay is added only when none is present and the drag layer is not VISIBLE
        // (visibility 0).
        if (!this.mIsLoading && this.mLauncher.getDragLayer().getVisibility() != 0 && this.mWorkspaceLoadingView == null && this.mLauncher.getShortcutMenuLayer() != null) {
            Log.i("Launcher.UserPresentAnimation", " show loading ");
            this.mWorkspaceLoadingView = (FrameLayout) LayoutInflater.from(this.mLauncher).inflate(R.layout.workspace_loading_view, null, false);
            this.mLoadingAnimation = (ImageView) this.mWorkspaceLoadingView.findViewById(R.id.loading_animation);
            this.mLauncher.getShortcutMenuLayer().addView(this.mWorkspaceLoadingView);
            // Colour mode 0 selects the dark loading drawable and any other mode the light one;
            // the drawable is started before it is set when it is Animatable.
            Drawable drawable = WallpaperUtils.getCurrentWallpaperColorMode() == 0 ? this.mLauncher.getResources().getDrawable(R.drawable.loading_dark_animation, null) : this.mLauncher.getResources().getDrawable(R.drawable.loading_light_animation, null);
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
            this.mLoadingAnimation.setImageDrawable(drawable);
            this.mIsLoading = true;
        }
    }

    void showUserPresentAnimation(View item) {
        if (this.mScreenDiagonalDistance == 0) {
            this.mScreenDiagonalDistance = Utilities.calcDistance(DeviceConfig.getScreenWidth(), DeviceConfig.getScreenHeight());
        }
        int x2 = DeviceConfig.getScreenWidth() / 2;
        int y2 = DeviceConfig.getScreenHeight() / 2;
        item.getLocationInWindow(this.mTmpLocation);
        // Items farther from the screen centre start later, further out and larger.
        int dx = (this.mTmpLocation[0] + (item.getWidth() / 2)) - x2;
        int dy = (this.mTmpLocation[1] + (item.getHeight() / 2)) - y2;
        int distance = Utilities.calcDistance(dx, dy);
        // The start delay scales with distance from the centre against the diagonal. With a
        // diagonal of 2000 and a distance of 1000, duration = 1000*500/2000 = 250 and startScale =
        // 0.5+0.6 = 1.1, and dx = 300 gives translationX = -300/(250*0.15) = -8.
        int duration = (distance * 500) / this.mScreenDiagonalDistance;
        float startScale = ((((float) distance) * 1.0f) / ((float) this.mScreenDiagonalDistance)) + 0.6f;
        // An item exactly at the centre gets duration 0, so its offset is set to 0 instead of
        // dividing by zero, and it starts at scale 0.6.
        float translationX = duration == 0 ? 0.0f : ((float) (-dx)) / (((float) duration) * 0.15f);
        float translationY = duration == 0 ? 0.0f : ((float) (-dy)) / (((float) duration) * 0.15f);
        float origTranslationX = 0.0f;
        // The X target is the item's current translation, except for resettable items whose
        // needReset is true, which return to 0; Y always returns to 0.
        if (item instanceof PresentAnimationResettable) {
            if (!((PresentAnimationResettable) item).needReset()) {
                origTranslationX = item.getTranslationX();
            }
        } else {
            origTranslationX = item.getTranslationX();
        }
        item.setTranslationX(origTranslationX + translationX);
        item.setTranslationY(translationY);
        item.setScaleX(startScale);
        item.setScaleY(startScale);
        // The first 50 ms of each computed delay is dropped and the result is clamped at 0, so 250
        // becomes 200 ms.
        int actualDelay = Math.max(0, duration - 50);
        this.mActualDelay = Math.max(this.mActualDelay, actualDelay);
        ViewPropertyAnimator animate = item.animate();
        // Every item shares the same end listener, so each finished item lowers mAnimItemCount.
        animate.setInterpolator(UserPresentLoadingAnimation$BackEaseOutInterpolator.sInstance).setStartDelay((long) actualDelay).setDuration(250).translationX(origTranslationX).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setListener(this.mAnimatorListenerAdapter).start();
    }
}
