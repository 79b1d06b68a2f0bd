/*
 * Base class that turns overlay scroll progress into a launcher animation. setOverlay installs the
 * overlay, resetting subclass state and registering this controller for scroll callbacks. A scroll
 * runs onScrollStart, then onScrollChanged for each progress value, then onScrollEnd; the first
 * start has the subclass build the animation, and its result says whether the animation opens the
 * overlay.
 */
package com.miui.home.launcher.overlay;

import android.content.res.Configuration;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherStateManager;
import com.miui.home.launcher.anim.AnimatorPlaybackController;
import com.miui.home.launcher.util.LauncherStateSwitch;

public abstract class OverlayTransitionController implements LauncherStateManager.StateHandler, LauncherOverlayCallbacks, LauncherStateSwitch {
    protected Launcher mLauncher;
    protected LauncherOverlay mLauncherOverlay;
    private float mAlpha = 1.0f;
    private float mScale = 1f;

    public OverlayTransitionController(Launcher launcher) {
        mLauncher = launcher;
    }

    public boolean isOverlayAttached() {
        return mLauncherOverlay != null;
    }

    public void setOverlay(LauncherOverlay overlay) {
        // Reset runs before the swap so state tied to the old overlay is cleared; a null overlay
        // leaves the controller detached.
        reset();
        mLauncherOverlay = overlay;
        if (mLauncherOverlay != null) {
            mLauncherOverlay.setOverlayCallbacks(this);
        }
    }

    public void showOverlay(boolean animate) {
        if (mLauncherOverlay != null) {
            mLauncherOverlay.showOverlay(animate);
        }
    }

    protected abstract void reset();

    @Override // LauncherStateManager.StateHandler
    public boolean canCancel() {
        return false;
    }

    protected AnimatorPlaybackController mCurrentAnimation;
    protected boolean isTargetOpenOverlay;

    public void onScrollStart(float progress) {
        // The first start builds the animation and records its direction; a start while one is
        // still held pauses it instead.
        if (mCurrentAnimation == null) {
            isTargetOpenOverlay = initCurrentAnimation(progress);
            mCurrentAnimation.dispatchOnStart();
        } else {
            mCurrentAnimation.pause();
        }
    }

    protected abstract boolean initCurrentAnimation(float progress);

    @Override // LauncherOverlayCallbacks
    public void onScrollChanged(float f) {
        if (mCurrentAnimation != null) {
            // A closing animation plays against progress: at progress 0.3 an opening one sits at
            // 0.3, a closing one at 0.7.
            mCurrentAnimation.setPlayFraction(isTargetOpenOverlay ? f : 1 - f);
        }
        // The launcher window is hidden only at progress exactly 1; any other value keeps it
        // opaque.
        mLauncher.setLauncherWindowAlpha(f == 1f ? 0f : 1f);
    }

    public void onScrollEnd(float progress) {
        if (mCurrentAnimation != null) {
            mCurrentAnimation = null;
        }
        mLauncher.onOverlayScrollEnd();
    }

    public void setAlphaAndScale(float alpha, float scale) {
        // Repeated values are skipped so the overlay hears only changes; the stored values update
        // even with no overlay attached.
        if (mAlpha == alpha && mScale == scale) {
            return;
        }
        if (mLauncherOverlay != null) {
            mLauncherOverlay.setAlphaAndScale(alpha, scale);
        }
        mAlpha = alpha;
        mScale = scale;
    }

    public void onConfigurationChanged(Configuration configuration) {
    }
}
