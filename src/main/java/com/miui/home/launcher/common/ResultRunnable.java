package com.miui.home.launcher.common;

/**
 * A runnable that is handed a result before it runs.
 */
public abstract class ResultRunnable<T> implements Runnable {
    private T mResult;

    public T getResult() {
        return mResult;
    }

    public void setResult(T result) {
        mResult = result;
    }
}
