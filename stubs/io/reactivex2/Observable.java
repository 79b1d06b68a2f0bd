// Stand-in for the relocated copy of RxJava 2's Observable that the app carries under io.reactivex2
// (served by no registry under this name): each operator hands on to the served
// io.reactivex.Observable it wraps.
package io.reactivex2;

import io.reactivex.Scheduler;
import io.reactivex.functions.Predicate;
import io.reactivex2.disposables.Disposable;
import io.reactivex2.functions.Consumer;

import java.util.List;
import java.util.concurrent.Callable;

public final class Observable<T> {
    final io.reactivex.Observable<T> mSource;

    Observable(io.reactivex.Observable<T> source) {
        mSource = source;
    }

    public static <T> Observable<T> fromCallable(Callable<? extends T> callable) {
        return new Observable<>(io.reactivex.Observable.fromCallable(callable));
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
        return new Observable<>(mSource.doOnNext(onNext::accept));
    }

    public Single<List<T>> toList() {
        return new Single<>(mSource.toList());
    }

    public Observable<T> subscribeOn(Scheduler scheduler) {
        return new Observable<>(mSource.subscribeOn(scheduler));
    }

    public Observable<T> observeOn(Scheduler scheduler) {
        return new Observable<>(mSource.observeOn(scheduler));
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return wrap(mSource.subscribe(onNext::accept));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return wrap(mSource.subscribe(onNext::accept, onError::accept));
    }

    private static Disposable wrap(io.reactivex.disposables.Disposable disposable) {
        return new Disposable() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
