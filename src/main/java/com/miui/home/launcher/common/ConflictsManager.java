/*
 * Arbitrates one lock among listeners registered with addCandidate, which must be called before
 * obtainLock has any effect. A free lock goes to whoever asks. A held lock passes only to a
 * candidate with strictly higher priority, and the old owner gets onLoseLock before the new one
 * gets onGainLock. On release, the owner gets onReleaseLock, the candidates are sorted by
 * compareTo, and the first other candidate whose onSomeoneReleaseLock returns true becomes the
 * owner.
 */
package com.miui.home.launcher.common;

import java.util.ArrayList;
import java.util.Collections;

public class ConflictsManager {
    private ArrayList<ConflictsListener> mCandidates = new ArrayList<>();
    private ConflictsListener mCurrentOwner;

    public interface ConflictsListener extends Comparable<ConflictsListener> {
        int getPriority();

        void onGainLock();

        void onLoseLock();

        void onReleaseLock();

        boolean onSomeoneReleaseLock();

        void setPriority(int priority);
    }

    public void addCandidate(ConflictsListener conflictsListener) {
        // Duplicates are detected with equals and ignored.
        if (!this.mCandidates.contains(conflictsListener)) {
            this.mCandidates.add(conflictsListener);
        }
    }

    public void obtainLock(ConflictsListener conflictsListener) {
        if (!this.mCandidates.contains(conflictsListener)) {
            return;
        }
        ConflictsListener currentOwner = this.mCurrentOwner;
        if (currentOwner == conflictsListener) {
            return;
        }
        if (currentOwner != null) {
            // Only a candidate with higher priority takes the lock from the current owner
            if (currentOwner.getPriority() < conflictsListener.getPriority()) {
                this.mCurrentOwner.onLoseLock();
                this.mCurrentOwner = conflictsListener;
                this.mCurrentOwner.onGainLock();
                return;
            }
            return;
        }
        this.mCurrentOwner = conflictsListener;
        this.mCurrentOwner.onGainLock();
    }

    public void releaseLock(ConflictsListener conflictsListener) {
        if (this.mCurrentOwner != conflictsListener) {
            return;
        }
        this.mCurrentOwner.onReleaseLock();
        this.mCurrentOwner = null;
        // The sort uses each listener's own compareTo; with ConflictsListenerAdapter's ordering,
        // the highest priority is asked first.
        Collections.sort(this.mCandidates);
        for (int i = 0; i < this.mCandidates.size(); i++) {
            if (this.mCandidates.get(i) != conflictsListener && this.mCandidates.get(i).onSomeoneReleaseLock()) {
                // The new owner gets no onGainLock call; if no candidate returns true, the lock
                // stays free.
                this.mCurrentOwner = this.mCandidates.get(i);
                return;
            }
        }
    }

    public boolean isHoldLock(ConflictsListener conflictsListener) {
        return this.mCurrentOwner == conflictsListener;
    }
}
