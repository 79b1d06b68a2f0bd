/*
 * Tracks a checked flag and lets callers save it and restore it later. The saved status is -1 when
 * nothing is saved, 1 for checked and 0 for unchecked.
 */
package com.miui.home.launcher.common;

public class CheckableDelegate {
    private boolean mIsChecked;
    private int mSavedCheckStatus = -1;

    public void clearSavedCheckedStatus() {
        this.mSavedCheckStatus = -1;
    }

    public void invertChecked() {
        this.mIsChecked = !this.mIsChecked;
    }

    public boolean isChecked() {
        return this.mIsChecked;
    }

    public void restoreCheckedStatus() {
        int savedStatus = this.mSavedCheckStatus;
        // A restore uses up the saved status, so a second restore without a new save throws.
        if (savedStatus != -1) {
            this.mIsChecked = savedStatus == 1;
            this.mSavedCheckStatus = -1;
            return;
        }
        throw new RuntimeException("must save check status before restore");
    }

    public void saveCheckedStatus() {
        // A later save overwrites the earlier one.
        this.mSavedCheckStatus = this.mIsChecked ? 1 : 0;
    }

    public void setIsChecked(boolean isChecked) {
        if (this.mIsChecked != isChecked) {
            this.mIsChecked = isChecked;
        }
    }
}
