// Stand-in for the relocated copy of RxJava 2's Schedulers (io.reactivex2): hands on to the served library's.
package io.reactivex2.schedulers;

import io.reactivex.Scheduler;

public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler computation() {
        return io.reactivex.schedulers.Schedulers.computation();
    }
}
