// Stand-in for the relocated copy of RxJava 2's Observable (io.reactivex2, served by no registry):
// each operator hands on to the served io.reactivex.Observable it wraps.
package io.reactivex2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class Observable<T> {
    final io.reactivex.Observable<T> mSource;

    Observable(io.reactivex.Observable<T> source) {
        mSource = source;
    }

    public static <T> Observable<T> just(T item) {
        return new Observable<>(io.reactivex.Observable.just(item));
    }

    public static <T> Observable<T> fromIterable(Iterable<? extends T> source) {
        return new Observable<>(io.reactivex.Observable.fromIterable(source));
    }

    public Observable<T> filter(Predicate<? super T> predicate) {
        return new Observable<>(mSource.filter(predicate));
    }

    public Observable<T> doOnNext(Consumer<? super T> onNext) {
        return new Observable<>(mSource.doOnNext(onNext));
    }

    public Single<java.util.List<T>> toList() {
        return new Single<>(mSource.toList());
    }

    public Observable<T> subscribeOn(Scheduler scheduler) {
        return new Observable<>(mSource.subscribeOn(scheduler.mScheduler));
    }

    public Observable<T> observeOn(Scheduler scheduler) {
        return new Observable<>(mSource.observeOn(scheduler.mScheduler));
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return mSource.subscribe(onNext);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return mSource.subscribe(onNext, onError);
    }
}
