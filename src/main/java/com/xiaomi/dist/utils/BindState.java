/*
 * Holds a reentrant lock, a condition created from that same lock, and a binding flag that starts
 * false.
 */
package com.xiaomi.dist.utils;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

class BindState {
    private final Condition mCondition;
    private final ReentrantLock mLock = new ReentrantLock();
    private boolean mIsBinding;

    BindState() {
        mCondition = mLock.newCondition();
        mIsBinding = false;
    }
}
