package com.miui.home.launcher.compat;

import android.view.View;

import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.Launcher;

import java.util.ArrayList;
import java.util.List;

/**
 * An unlock animation over the items of the current screen and of the dock: each is set to its
 * start state when prepared and animated back when shown.
 */
public abstract class UserPresentAnimationCompatComplex extends UserPresentAnimationCompat {
    protected final Launcher mLauncher;
    protected long mPreparedScreenId = -1;

    public UserPresentAnimationCompatComplex(Launcher launcher) {
        this.mLauncher = launcher;
    }

    /** The item views of the prepared screen and of the dock. */
    private List<View> getAnimationViews() {
        List<View> views = new ArrayList<>();
        CellLayout cellLayout = mLauncher.getWorkspace().getCellLayoutById(mPreparedScreenId);
        for (int i = 0; cellLayout != null && i < cellLayout.getChildCount(); i++) {
            views.add(cellLayout.getChildAt(i));
        }
        if (mLauncher.getHotSeats() != null) {
            views.addAll(mLauncher.getHotSeats().getUserPresentAnimationChildList());
        }
        return views;
    }

    @Override
    public void prepareAnimation() {
        super.prepareAnimation();
        mPreparedScreenId = mLauncher.getWorkspace().getCurrentScreenId();
        for (View view : getAnimationViews()) {
            prepareUserPresentAnimation(view);
        }
    }

    @Override
    public void showAnimation() {
        if (!isPreparedAnimation()) {
            return;
        }
        super.showAnimation();
        for (View view : getAnimationViews()) {
            showUserPresentAnimation(view);
        }
    }

    abstract void prepareUserPresentAnimation(View item);

    abstract void showUserPresentAnimation(View item);
}
