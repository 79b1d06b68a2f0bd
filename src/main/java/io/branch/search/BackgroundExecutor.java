/*
 * Runs analytics tasks one at a time, in submission order, on one shared thread.
 */
package io.branch.search;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for the SDK's analytics work. */
public final class BackgroundExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "BranchBackground");
        // A daemon thread does not keep the JVM alive on its own.
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
