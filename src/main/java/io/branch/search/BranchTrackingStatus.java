/*
 * Tracking opt-in state, where sqlValue is the integer stored for it: 0 for opted out, 1 for opted
 * in.
 */
package io.branch.search;

public enum BranchTrackingStatus {OPTED_OUT(0), OPTED_IN(1);
    public int sqlValue;
    BranchTrackingStatus(int sqlValue) {
        this.sqlValue = sqlValue;
    }
}
