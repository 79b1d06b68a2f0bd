// Stand-in for the relocated copy of RxJava 2's Disposable (io.reactivex2): a subscription that can be cancelled.
package io.reactivex2.disposables;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
