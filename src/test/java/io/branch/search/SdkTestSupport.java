package io.branch.search;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Resets the SDK's process-wide state between tests and waits for its background work. */
final class SdkTestSupport {
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    static void reset() {
        BranchSearchInternal.instance = null;
        BranchSearchInternal.pendingEvents.clear();
        BranchSearchInternal.trackingStatusStore = new ResultTypes<>(CoroutineDispatchers.getDispatcher());
        BranchAnalytics.analyticsWindowId = "BRANCH_ANALYTICS_NO_VAL";
        BranchSearch.maxEventTrackingQueueSize = 100;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Room refuses the main thread, so store reads run here. */
    static <T> T offMain(Callable<T> task) {
        try {
            return background.submit(task).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
