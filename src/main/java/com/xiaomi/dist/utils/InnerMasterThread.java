/*
 * Owns a dedicated HandlerThread with a Handler on its looper, and exposes it both as that Handler
 * and as an Executor that posts runnables to the thread. close drops every pending callback and
 * message and quits the looper; postTask logs and ignores tasks once the thread is no longer
 * alive.
 */
package com.xiaomi.dist.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

class InnerMasterThread implements MasterThread {
    private final Executor mExecutor;
    private final String mName;
    private final Handler mHandler;
    private final HandlerThread mHandlerThread;

    InnerMasterThread(String name, Handler.Callback callback) {
        // Prefixing the instance hash keeps thread names distinct when several instances share the
        // same name.
        mName = "t-" + hashCode() + "-" + name;
        mHandlerThread = new HandlerThread(mName);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), callback);
        mExecutor = new InnerMasterThreadExecutor(this);
    }

    @Override
    public Executor asExecutor() {
        return mExecutor;
    }

    @Override
    public Handler asHandler() {
        return mHandler;
    }

    @Override
    public void close() {
        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
    }

    public void postTask(Runnable task) {
        if (!mHandlerThread.isAlive()) {
            Log.e("Schedulers", new Throwable(), "already closed! thread : %s", mName);
            return;
        }

        Log.v("Schedulers", "post task in %s", mName);
        mHandler.post(task);
    }
}
