// Stand-in for the relocated copy of RxJava 2's Consumer (io.reactivex2).
package io.reactivex2.functions;

public interface Consumer<T> {
    void accept(T t) throws Exception;
}
