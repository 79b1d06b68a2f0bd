// Stand-in for the relocated copy of RxJava 2's Observable that the app carries under io.reactivex2:
// each call is handed on to the served io.reactivex.Observable it wraps.
package io.reactivex2;

import io.reactivex.Scheduler;
import io.reactivex2.disposables.Disposable;
import io.reactivex2.functions.Consumer;

import java.util.concurrent.Callable;

public final class Observable<T> {
    private final io.reactivex.Observable<T> mSource;

    private Observable(io.reactivex.Observable<T> source) {
        mSource = source;
    }

    public static <T> Observable<T> fromCallable(Callable<? extends T> callable) {
        return new Observable<>(io.reactivex.Observable.fromCallable(callable));
    }

    public Observable<T> subscribeOn(Scheduler scheduler) {
        return new Observable<>(mSource.subscribeOn(scheduler));
    }

    public Observable<T> observeOn(Scheduler scheduler) {
        return new Observable<>(mSource.observeOn(scheduler));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        io.reactivex.disposables.Disposable disposable = mSource.subscribe(onNext::accept, onError::accept);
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
