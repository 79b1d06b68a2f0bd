/*
 * Holds the app's process-wide background pool, a main-thread handler and a single event bus, all
 * created when the class loads. execParallel runs work on the pool and hands the result back on
 * the main thread. SerialExecutor chains its tasks through the same pool one at a time. The bus is
 * built with an index that supplies subscriber methods of non-public classes.
 */
package com.miui.home.library.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.SubscriberMethod;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The app's shared background executors and its event bus.
 */
public class AsyncTaskExecutorHelper {
    private static final EventBus sEventBus = createEventBus();

    /**
     * The default bus, with an index that opens the subscriber methods of non-public classes
     * (anonymous and private handlers), which a JVM, unlike the device's runtime, does not let the
     * bus call otherwise.
     */
    private static EventBus createEventBus() {
        try {
            // installDefaultEventBus throws once a default bus already exists; in that case the
            // existing default is used, without this index.
            return EventBus.builder().addIndex(new NonPublicSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            return EventBus.getDefault();
        }
    }

    /**
     * A cached pool: threads are created on demand and reused while idle, so no fixed limit
     * applies to concurrent tasks.
     */
    private static final ExecutorService sParallelExecutor = Executors.newCachedThreadPool();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static Executor getParallelExecutor() {
        return sParallelExecutor;
    }

    /** Runs the function on a worker thread; the consumer, if any, gets its result on the main thread. */
    public static <R> void execParallel(Function<Void, R> function, Consumer<R> consumer, Void param) {
        // If the function throws, the task ends before anything is posted, so the consumer is not
        // called.
        sParallelExecutor.execute(() -> {
            R result = function.apply(param);
            if (consumer != null) {
                // The result goes back to the main thread through its looper's queue, after the
                // messages already waiting there.
                sMainHandler.post(() -> consumer.accept(result));
            }
        });
    }

    /**
     * Runs its tasks one after another, in the order given, on the parallel pool; the name says
     * whose tasks they are.
     */
    public static class SerialExecutor implements Executor {
        private final java.util.ArrayDeque<Runnable> mTasks = new java.util.ArrayDeque<>();
        private Runnable mActive;

        public SerialExecutor(String name) {
        }

        @Override
        public synchronized void execute(Runnable r) {
            // The wrapper runs the next task in its finally block, so a task that throws still
            // lets the queue move on.
            mTasks.offer(() -> {
                try {
                    r.run();
                } finally {
                    scheduleNext();
                }
            });
            // mActive is non-null while a task is scheduled or running. For example, with A then B
            // given quickly, A is sent to the pool and B waits; when A finishes, its wrapper sends
            // B.
            if (mActive == null) {
                scheduleNext();
            }
        }

        private synchronized void scheduleNext() {
            // When the queue is empty, poll returns null and mActive becomes null, so the next
            // execute starts the chain again.
            mActive = mTasks.poll();
            if (mActive != null) {
                sParallelExecutor.execute(mActive);
            }
        }
    }

    public static EventBus getEventBus() {
        return sEventBus;
    }

    private static class NonPublicSubscriberIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            // Public classes are left to the bus's own lookup; this index answers only for
            // non-public ones.
            if (Modifier.isPublic(subscriberClass.getModifiers())) {
                return null;
            }
            List<SubscriberMethod> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // Only public methods with one parameter and @Subscribe are taken; the parameter
                // type is the event type.
                if (subscribe != null && method.getParameterTypes().length == 1 && Modifier.isPublic(method.getModifiers())) {
                    // Needed because the class is not public, even though the method is.
                    method.setAccessible(true);
                    methods.add(new SubscriberMethod(method, method.getParameterTypes()[0], subscribe.threadMode(), subscribe.priority(), subscribe.sticky()));
                }
            }
            if (methods.isEmpty()) {
                return null;
            }
            SubscriberMethod[] array = methods.toArray(new SubscriberMethod[0]);
            return new SubscriberInfo() {
                @Override
                public Class<?> getSubscriberClass() {
                    return subscriberClass;
                }

                @Override
                public SubscriberMethod[] getSubscriberMethods() {
                    return array;
                }

                @Override
                public SubscriberInfo getSuperSubscriberInfo() {
                    return null;
                }

                @Override
                public boolean shouldCheckSuperclass() {
                    // True with no super info, so superclasses are not described here and are
                    // checked by the bus's own lookup.
                    return true;
                }
            };
        }
    }
}
