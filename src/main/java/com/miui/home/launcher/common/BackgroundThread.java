/*
 * Provides two lazily created background loopers, a "safety" one and an "unsafety" one, each
 * running on its own HandlerThread. The BackgroundHandler on each looper hands every posted
 * Runnable to a single-thread executor and then blocks the looper for up to 10 seconds waiting for
 * it, so the Runnables run one at a time on the executor thread. If a task times out or throws,
 * the handler logs it with the callback's class name, cancels the task with interruption, and
 * moves on to the next message. The static post helpers all use the safety handler.
 */
package com.miui.home.launcher.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundThread extends HandlerThread {
    /**
     * Both handlers are created and read under the class lock; the executors are set up in the
     * constructor.
     */
    private static BackgroundHandler sHandler;
    private static ExecutorService sSingleThreadExecutor;
    private static BackgroundHandler sUnsafetyHandler;
    private static ExecutorService sUnsafetySingleThreadExecutor;

    static class BackgroundHandler extends Handler {
        /**
         * Selects which executor runs this handler's Runnables: true uses sSingleThreadExecutor,
         * false uses sUnsafetySingleThreadExecutor.
         */
        private boolean mSafety;

        public BackgroundHandler(Looper looper, boolean safety) {
            super(looper);
            this.mSafety = safety;
        }

        // Runs posted callbacks on an executor and gives up on them after 10 seconds
        public void dispatchMessage(Message message) {
            // Only messages carrying a Runnable (from post, postDelayed and the like) go through
            // the executor; other messages are handled on the looper thread as usual.
            if (message.getCallback() != null) {
                FutureTask futureTask = new FutureTask(message.getCallback(), Boolean.valueOf(true));
                if (this.mSafety) {
                    BackgroundThread.sSingleThreadExecutor.execute(futureTask);
                } else {
                    BackgroundThread.sUnsafetySingleThreadExecutor.execute(futureTask);
                }
                try {
                    // The looper thread blocks here, so the next message waits until this task
                    // ends or 10 s pass; for example, a task that takes 15 s is logged and
                    // cancelled at 10 s, and the next message is then dispatched.
                    futureTask.get(10, TimeUnit.SECONDS);
                } catch (Exception e) {
                    String callbackName = (message.getCallback().getClass() == null || message.getCallback().getClass().getName() == null) ? "unknown class" : message.getCallback().getClass().getName();
                    boolean safety = this.mSafety;
                    StringBuilder sb = new StringBuilder();
                    sb.append(safety ? "safety" : "unsafety");
                    sb.append("-handle any runnable failed:");
                    sb.append(callbackName);
                    Log.e("Launcher.Background", sb.toString(), e);
                    // cancel(true) interrupts the executor thread, but a task that ignores the
                    // interrupt keeps running, and tasks queued after it on the same executor wait
                    // behind it.
                    futureTask.cancel(true);
                }
            } else {
                super.dispatchMessage(message);
            }
        }
    }

    static class BackgroundThreadFactory implements ThreadFactory {
        private final ThreadGroup group;
        private String mThreadName;
        /**
         * Starts at 1, so threads are named with the suffixes 1, 2 and so on.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public BackgroundThreadFactory(String threadName) {
            SecurityManager securityManager = System.getSecurityManager();
            ThreadGroup threadGroup;
            if (securityManager != null) {
                threadGroup = securityManager.getThreadGroup();
            } else {
                threadGroup = Thread.currentThread().getThreadGroup();
            }
            this.group = threadGroup;
            this.mThreadName = threadName;
        }

        public Thread newThread(Runnable runnable) {
            ThreadGroup threadGroup = this.group;
            StringBuilder sb = new StringBuilder();
            sb.append(this.mThreadName);
            sb.append(this.threadNumber.getAndIncrement());
            Thread thread = new Thread(threadGroup, runnable, sb.toString(), 0);
            // Threads are always made non-daemon with normal priority 5, whatever the creating
            // thread's settings are.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            thread.setPriority(5);
            return thread;
        }
    }

    /**
     * Creates both executors once. Only getHandler and getUnsafetyHandler call this, under the class
     * lock.
     */
    private BackgroundThread() {
        // Each instance is a separate looper thread, and both share the name Launcher.Background.
        super("Launcher.Background", 0);
        if (sSingleThreadExecutor == null) {
            sSingleThreadExecutor = Executors.newSingleThreadExecutor(new BackgroundThreadFactory("Launcher.Background-pool-"));
            sUnsafetySingleThreadExecutor = Executors.newSingleThreadExecutor(new BackgroundThreadFactory("Background-unsafety-pool-"));
        }
    }

    public static Looper getBackgroundLooper() {
        // The first call creates and starts the safety thread.
        return getHandler().getLooper();
    }

    public static Handler getHandler() {
        BackgroundHandler backgroundHandler;
        synchronized (BackgroundThread.class) {
            if (sHandler == null) {
                BackgroundThread backgroundThread = new BackgroundThread();
                // The thread is started before getLooper, which waits until the looper is ready.
                backgroundThread.start();
                sHandler = new BackgroundHandler(backgroundThread.getLooper(), true);
            }
            backgroundHandler = sHandler;
        }
        return backgroundHandler;
    }

    public static Handler getUnsafetyHandler() {
        BackgroundHandler backgroundHandler;
        synchronized (BackgroundThread.class) {
            if (sUnsafetyHandler == null) {
                BackgroundThread backgroundThread = new BackgroundThread();
                backgroundThread.start();
                sUnsafetyHandler = new BackgroundHandler(backgroundThread.getLooper(), false);
            }
            backgroundHandler = sUnsafetyHandler;
        }
        return backgroundHandler;
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postAtFrontOfQueue(Runnable runnable) {
        getHandler().postAtFrontOfQueue(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }
}
