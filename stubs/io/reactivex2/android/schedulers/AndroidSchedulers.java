// Stand-in for the relocated copy of RxAndroid's AndroidSchedulers (io.reactivex2): the main thread's
// scheduler, made with the served RxJava from an executor that posts to the main looper.
package io.reactivex2.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static Scheduler sMainThread;

    private AndroidSchedulers() {
    }

    public static synchronized Scheduler mainThread() {
        if (sMainThread == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            sMainThread = Schedulers.from(handler::post);
        }
        return sMainThread;
    }
}
