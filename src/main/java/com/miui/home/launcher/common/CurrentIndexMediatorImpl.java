/*
 * Tracks the single current screen and keeps each gadget paused or resumed to match it. onResume
 * and onPause set mResumed. updateIndex moves the index. Each of these can call
 * updateGadgetsLifeCycle, which gathers the gadgets on every screen and applies
 * updateSingleGadgetLifeCycle's rule to them: a gadget runs only while the launcher is resumed and
 * it sits on the current screen.
 */
package com.miui.home.launcher.common;

import android.view.View;

import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.Workspace;
import com.miui.home.launcher.gadget.Gadget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone's current-screen mediator: one screen shows at a time. The gadgets of the current
 * screen run while the launcher is resumed; all others are paused.
 */
public class CurrentIndexMediatorImpl extends CurrentIndexMediator {
    /**
     * False until onResume, so no gadget is resumed before the launcher is.
     */
    private boolean mResumed;

    public CurrentIndexMediatorImpl(Workspace workspace) {
        super(workspace);
    }

    @Override
    public List<Integer> getAllIndexesOnScreen(int screenIndex) {
        return Collections.singletonList(screenIndex);
    }

    @Override
    public List<Long> getCurrentAllScreenID() {
        return Collections.singletonList(mWorkspace.getScreenIdByIndex(mCurrentScreenIndex));
    }

    @Override
    public List<Integer> getCurrentAllScreenIndex() {
        return Collections.singletonList(mCurrentScreenIndex);
    }

    @Override
    public boolean isInCurrentScreen(int index) {
        return index == mCurrentScreenIndex;
    }

    @Override
    public void onCreate() {
        // Reads the starting index from the workspace.
        mCurrentScreenIndex = mWorkspace.getCurrentScreenIndex();
    }

    @Override
    public void onPause() {
        mResumed = false;
        updateGadgetsLifeCycle();
    }

    @Override
    public void onResume() {
        mResumed = true;
        updateGadgetsLifeCycle();
    }

    /** The current screen changed; with update set, the gadgets follow at once. */
    @Override
    public void updateIndex(int index, boolean update) {
        // With update false, only the index moves, and gadgets keep their state until the next
        // update, pause or resume.
        mCurrentScreenIndex = index;
        if (update) {
            updateGadgetsLifeCycle();
        }
    }

    private void updateGadgetsLifeCycle() {
        List<Gadget> gadgets = new ArrayList<>();
        // Only the direct children of each screen's CellLayout are checked, so a gadget nested
        // deeper is not gathered.
        for (int i = 0; i < mWorkspace.getScreenCount(); i++) {
            CellLayout cellLayout = mWorkspace.getCellLayout(i);
            for (int j = 0; j < cellLayout.getChildCount(); j++) {
                View child = cellLayout.getChildAt(j);
                if (child instanceof Gadget) {
                    gadgets.add((Gadget) child);
                }
            }
        }
        gadgets.forEach(new UpdateSingleGadgetLifeCycleConsumer(this));
    }

    public void updateSingleGadgetLifeCycle(Gadget gadget) {
        if (gadget == null) {
            return;
        }
        // Compares the parent by identity. Example: resumed with current index 2, a gadget on
        // screen 2 shows, and one on screen 1 is paused.
        boolean show = mResumed && gadget.getParent() == mWorkspace.getScreen(mCurrentScreenIndex);
        // Acts only when the state differs, so repeated calls never resume or pause a gadget
        // twice.
        if (show && !gadget.isResumed()) {
            gadget.onResume();
        } else if (!show && gadget.isResumed()) {
            gadget.onPause();
        }
    }
}
