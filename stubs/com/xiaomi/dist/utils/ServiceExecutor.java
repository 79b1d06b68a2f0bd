// Stand-in for the handoff SDK's ServiceExecutor: binds a service on first use
// and runs each posted TaskHolder on the shared pool with the bound interface; anything a task
// throws, a refused bind or a bind that does not answer in time goes to the task's ExceptionHandler.
package com.xiaomi.dist.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.TimeoutException;
import java.util.function.Function;

public class ServiceExecutor<T> {
    private static final long BIND_TIMEOUT_MS = 5000;

    private final Context mContext;
    private final Intent mIntent;
    private final Function<IBinder, T> mAsInterface;
    private final Object mLock = new Object();
    private T mService;
    private boolean mBinding;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (mLock) {
                mService = mAsInterface.apply(binder);
                mBinding = false;
                mLock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (mLock) {
                mService = null;
            }
        }
    };

    public ServiceExecutor(Context context, Intent intent, Function<IBinder, T> asInterface) {
        mContext = context.getApplicationContext();
        mIntent = intent;
        mAsInterface = asInterface;
    }

    public void post(ExecutorHelper.ExceptionHandler handler, ExecutorHelper.TaskHolder<T> holder) {
        ServiceExecutorTask task = new ServiceExecutorTask(this, handler, holder);
        ExecutorHelper.post(new ExecutorHelper.Task() {
            @Override
            public long getTimeout() {
                return holder.getTimeout();
            }

            @Override
            public void run() {
                task.run();
            }
        });
    }

    @SuppressWarnings("unchecked")
    void runTask(ExecutorHelper.ExceptionHandler handler, ExecutorHelper.TaskHolder holder) {
        try {
            holder.onRun(getService());
        } catch (Throwable t) {
            handler.handleException(t);
        }
    }

    private T getService() throws InterruptedException, TimeoutException {
        synchronized (mLock) {
            if (mService == null && !mBinding) {
                mBinding = mContext.bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
                if (!mBinding) {
                    throw new IllegalStateException("cannot bind " + mIntent);
                }
            }
            long deadline = System.currentTimeMillis() + BIND_TIMEOUT_MS;
            while (mService == null) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException("no answer from " + mIntent);
                }
                mLock.wait(left);
            }
            return mService;
        }
    }
}
