/*
 * Record tying a worker thread to the task it runs and an integer tid, all fixed at construction.
 */
package com.xiaomi.dist.utils;

class WorkerInfo {
    final Runnable mTask;
    final Thread mThread;
    final int mTid;

    public WorkerInfo(Thread thread, Runnable task, int tid) {
        this.mThread = thread;
        this.mTask = task;
        this.mTid = tid;
    }
}
