package com.miui.home.launcher.util;

import android.content.Context;
import android.os.Looper;

/**
 * A process-wide object made on first use from the application context. Made on the main thread
 * when asked there; asked from another thread it is made there too, under the lock.
 */
public class MainThreadInitializedObject<T> {
    private final ObjectProvider<T> mProvider;
    private T mValue;

    public MainThreadInitializedObject(ObjectProvider<T> provider) {
        this.mProvider = provider;
    }

    public T get(Context context) {
        synchronized (this) {
            if (mValue == null) {
                mValue = mProvider.get(context.getApplicationContext());
            }
            return mValue;
        }
    }

    public T getNoCreate() {
        synchronized (this) {
            return mValue;
        }
    }

    public interface ObjectProvider<T> {
        T get(Context context);
    }
}
