/*
 * Supplies a value on demand; of(t) wraps a fixed value that get returns every time.
 */
package com.miui.home.launcher.util;

public abstract class Provider<T> {
    public abstract T get();

    public static <T> Provider<T> of(T t) {
        return new Provider<T>() {
            @Override
            public T get() {
                return t;
            }
        };
    }
}
