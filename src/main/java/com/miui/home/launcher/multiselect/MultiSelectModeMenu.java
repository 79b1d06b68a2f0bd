/*
 * Lays out the multi-select menu's finish and group buttons inside a FrameLayout and passes state
 * and wallpaper changes on to them. Inflation looks up both children and applies the configured
 * top margin. Size changes put the screen side padding on the group button's left and the finish
 * button's right, and multi-window changes reapply the top margin. The change methods only
 * delegate, so onFinishInflate must have run first, or the container fields are still null.
 */
package com.miui.home.launcher.multiselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.miui.home.R;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.WallpaperUtils;

public class MultiSelectModeMenu extends FrameLayout implements WallpaperUtils.WallpaperColorChangedListener {
    public static final DecelerateInterpolator TOP_MENU_ANIM_INTERPOLATOR = new DecelerateInterpolator();
    private FinishContainer mFinishContainer;
    private GroupContainer mGroupContainer;

    public MultiSelectModeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setLeftMargin(View threeFingersContainer) {
        // The cast assumes the view is a direct child of this FrameLayout. Each margin helper
        // writes the params back so that the new margin causes a fresh layout.
        LayoutParams layoutParams = (LayoutParams) threeFingersContainer.getLayoutParams();
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.screen_padding_left_right);
        threeFingersContainer.setLayoutParams(layoutParams);
    }

    private void setRightMargin(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.screen_padding_left_right);
        view.setLayoutParams(layoutParams);
    }

    private void setTopMargin(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = DeviceConfig.getEditModeTopMenuMarginTop();
        view.setLayoutParams(layoutParams);
    }

    public void changeFinishContainerToGoneState(boolean needAnim) {
        mFinishContainer.changeToGoneState(needAnim);
    }

    public void changeFinishContainerToNormalState(boolean needAnim) {
        mFinishContainer.changeToNormalState(needAnim);
    }

    public void changeGroupContainerToGoneState(boolean needAnim) {
        mGroupContainer.changeToGoneState(needAnim);
    }

    public void changeGroupContainerToNormalState(boolean needAnim) {
        mGroupContainer.changeToNormalState(needAnim);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFinishContainer = findViewById(R.id.finish_container);
        mGroupContainer = findViewById(R.id.group_container);
        setTopMargin(mFinishContainer);
        setTopMargin(mGroupContainer);
    }

    /**
     * The flag is not read; the top margin is recomputed from DeviceConfig in either case.
     */
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        setTopMargin(mFinishContainer);
        setTopMargin(mGroupContainer);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The horizontal margins are reset on every size change, after the parent's handling, and
        // both sides use the same padding dimension.
        setLeftMargin(mGroupContainer);
        setRightMargin(mFinishContainer);
    }

    @Override
    public void onWallpaperColorChanged() {
        mFinishContainer.onWallpaperColorChanged();
        mGroupContainer.onWallpaperColorChanged();
    }
}
