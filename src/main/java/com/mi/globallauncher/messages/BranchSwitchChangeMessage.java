package com.mi.globallauncher.messages;

/**
 * Posted when the Branch switch changes; the drawer updates its search hint.
 */
public class BranchSwitchChangeMessage {
    private final boolean mBranchSearchHint;

    public BranchSwitchChangeMessage(boolean branchSearchHint) {
        mBranchSearchHint = branchSearchHint;
    }

    public boolean isBranchSearchHint() {
        return mBranchSearchHint;
    }
}
