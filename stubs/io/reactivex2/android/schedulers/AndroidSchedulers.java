// Stand-in for the relocated copy of RxAndroid's AndroidSchedulers (io.reactivex2, served by no
// registry under this name): the main-thread scheduler posts to the main looper.
package io.reactivex2.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex2.Scheduler;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = new Scheduler(io.reactivex.schedulers.Schedulers.from(
            new Handler(Looper.getMainLooper())::post));

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
