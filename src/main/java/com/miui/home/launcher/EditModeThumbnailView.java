/*
 * Abstract edit-mode thumbnail view that shows and hides itself with either Folme animations or
 * classic view animations, chosen on every call by FolmeUtils.isEnable(). The classic path loads
 * its enter and exit animations once, on first use, and reuses them afterwards. On the classic
 * path, hiding finishes in onHideComplete from the exit animation's end callback, which sets the
 * view GONE and removes all its screens. Subclasses supply prepareToShow and the Folme show and
 * hide methods.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.miui.home.launcher.common.AnimationListenerAdapter;
import com.miui.home.launcher.folme.FolmeUtils;

import miuix.view.animation.CubicEaseInOutInterpolator;

public abstract class EditModeThumbnailView extends ThumbnailView implements GoogleAnimAndFolmeAnim {
    private Animation mEnterAnimation;
    private Animation mExitAnimation;

    public EditModeThumbnailView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public EditModeThumbnailView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void show() {
        if (FolmeUtils.isEnable()) {
            showWithFolmeAnim();
        } else {
            showWithGoogleAnim();
        }
    }

    public void showWithGoogleAnim() {
        // Visibility is set first, because a GONE view would not draw the enter animation.
        setVisibility(View.VISIBLE);
        startAnimation(getEnterAnimation());
    }

    public void hide() {
        if (FolmeUtils.isEnable()) {
            hideWithFolmeAnim();
        } else {
            hideWithGoogleAnim();
        }
    }

    public void hideWithGoogleAnim() {
        // Visibility is left unchanged here, so the view stays visible until the exit animation
        // ends and onHideComplete runs.
        startAnimation(getExitAnimation());
    }

    protected void onHideComplete() {
        setVisibility(View.GONE);
        removeAllScreens();
    }

    public abstract void prepareToShow();

    private Animation getEnterAnimation() {
        // Created and cached on first use, so the interpolator is set only once.
        if (mEnterAnimation == null) {
            mEnterAnimation = AnimationUtils.loadAnimation(Application.getInstance(), R.anim.edit_mode_thumbnail_enter);
            mEnterAnimation.setInterpolator(new CubicEaseInOutInterpolator());
        }
        return mEnterAnimation;
    }

    private Animation getExitAnimation() {
        if (mExitAnimation == null) {
            mExitAnimation = AnimationUtils.loadAnimation(Application.getInstance(), R.anim.edit_mode_thumbnail_exit);
            mExitAnimation.setAnimationListener(new AnimationListenerAdapter() {
                public void onAnimationEnd(Animation animation) {
                    onHideComplete();
                }
            });
        }
        return mExitAnimation;
    }
}
