// Stand-in for the relocated copy of RxJava 2's Scheduler (io.reactivex2, served by no registry):
// wraps a served io.reactivex.Scheduler.
package io.reactivex2;

public final class Scheduler {
    final io.reactivex.Scheduler mScheduler;

    public Scheduler(io.reactivex.Scheduler scheduler) {
        mScheduler = scheduler;
    }
}
