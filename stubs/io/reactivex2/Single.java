// Stand-in for the relocated copy of RxJava 2's Single (io.reactivex2, served by no registry):
// hands on to the served io.reactivex.Single it wraps.
package io.reactivex2;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

public final class Single<T> {
    final io.reactivex.Single<T> mSource;

    Single(io.reactivex.Single<T> source) {
        mSource = source;
    }

    public Single<T> subscribeOn(Scheduler scheduler) {
        return new Single<>(mSource.subscribeOn(scheduler));
    }

    public <R> Observable<R> flatMapObservable(Function<? super T, Observable<R>> mapper) {
        return new Observable<>(mSource.flatMapObservable(t -> mapper.apply(t).mSource));
    }
}
