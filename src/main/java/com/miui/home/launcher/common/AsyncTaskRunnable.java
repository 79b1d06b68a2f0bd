package com.miui.home.launcher.common;

import android.os.Handler;
import android.os.Looper;

/**
 * A task for a background thread: run() works out the result there and hands it to
 * onPostExecute on the main thread.
 */
public abstract class AsyncTaskRunnable<T> implements Runnable {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected abstract T doInBackground();

    protected void onPostExecute(T result) {
    }

    @Override
    public void run() {
        T result = doInBackground();
        sMainHandler.post(() -> onPostExecute(result));
    }
}
