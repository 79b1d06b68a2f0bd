package io.branch.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A value that changes over time: updates are applied in order on one executor, and each is handed
 * to the observers there.
 */
public class ResultTypes<T> {
    private final Executor executor;
    private final List<Function1<T, Unit>> observers = new CopyOnWriteArrayList<>();
    @Nullable
    private volatile T value;

    public ResultTypes(@NonNull Executor executor) {
        this.executor = executor;
    }

    public void update(@NonNull T newValue) {
        executor.execute(() -> {
            value = newValue;
            for (Function1<T, Unit> observer : observers) {
                observer.invoke(newValue);
            }
        });
    }

    @Nullable
    public T get() {
        return value;
    }

    public void observe(@NonNull Function1<T, Unit> observer) {
        observers.add(observer);
    }

    /** Runs the task in order with the updates. */
    public void post(@NonNull Runnable task) {
        executor.execute(task);
    }
}
