// Stand-in for the relocated copy of RxJava 2's Schedulers (io.reactivex2, served by no registry):
// hands on to the served io.reactivex.schedulers.Schedulers.
package io.reactivex2.schedulers;

import io.reactivex2.Scheduler;

public final class Schedulers {
    private static final Scheduler COMPUTATION = new Scheduler(io.reactivex.schedulers.Schedulers.computation());

    public static Scheduler computation() {
        return COMPUTATION;
    }
}
