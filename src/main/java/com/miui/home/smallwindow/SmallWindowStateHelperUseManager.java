/*
 * Answers every small-window question by asking the freeform manager for the default display's
 * stacks on each call, keeping no state of its own, so each result matches the framework at the
 * moment of the call. The mode and entry checks derive from getAllSmallWindows or from its
 * windowState filter in getNormalSmallWindows. Every package check goes through the three-argument
 * isPkgInSmallWindowMode, where -1 acts as a wildcard.
 */
package com.miui.home.smallwindow;

import android.text.TextUtils;
import android.view.Display;

import java.util.HashSet;
import java.util.Set;

import miui.app.MiuiFreeFormManager;

/**
 * Asks the framework's freeform manager for the small windows each time.
 */
public class SmallWindowStateHelperUseManager extends SmallWindowStateHelper {
    @Override
    public boolean canEnterMiniSmallWindow() {
        // Needs at least one stack whose windowState is 0; stacks with any other windowState don't
        // count here, unlike in isInSmallWindowMode.
        return !getNormalSmallWindows().isEmpty();
    }

    @Override
    public boolean canEnterSmallWindow(int stackId, String packageName, int userId) {
        return !isPkgInSmallWindowMode(stackId, packageName, userId);
    }

    @Override
    public Set<MiuiFreeFormManager.MiuiFreeFormStackInfo> getAllSmallWindows() {
        // Copied into a new HashSet on each call, so callers may change the result without
        // touching any shared state.
        return new HashSet<>(MiuiFreeFormManager.getAllFreeFormStackInfosOnDisplay(Display.DEFAULT_DISPLAY));
    }

    @Override
    public Set<MiuiFreeFormManager.MiuiFreeFormStackInfo> getNormalSmallWindows() {
        Set<MiuiFreeFormManager.MiuiFreeFormStackInfo> normal = new HashSet<>();
        for (MiuiFreeFormManager.MiuiFreeFormStackInfo info : getAllSmallWindows()) {
            // Keeps only stacks whose windowState is exactly 0.
            if (info.windowState == 0) {
                normal.add(info);
            }
        }
        return normal;
    }

    @Override
    public boolean isInSmallWindowMode() {
        return !getAllSmallWindows().isEmpty();
    }

    @Override
    public boolean isLastValidSmallWindowPackageName(String packageName) {
        // There is no remembered "last" package here: this is true only while the package has a
        // stack right now, for any user.
        return isPkgInSmallWindowMode(packageName, -1);
    }

    /** A stackId or userId of -1 matches any. */
    @Override
    public boolean isPkgInSmallWindowMode(int stackId, String packageName, int userId) {
        for (MiuiFreeFormManager.MiuiFreeFormStackInfo info : getAllSmallWindows()) {
            // TextUtils.equals also matches two nulls. For example, stackId -1 and userId 0 match
            // the package's window for user 0 in any stack.
            if (TextUtils.equals(info.packageName, packageName) && (stackId == -1 || info.stackId == stackId) && (userId == -1 || info.userId == userId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPkgInSmallWindowMode(String packageName, int userId) {
        return isPkgInSmallWindowMode(-1, packageName, userId);
    }
}
