/*
 * Counts the started activities of one application and tells every registered BranchAnalytics when
 * the count leaves zero (foreground) or returns to it (background). Registration binds the shared
 * instance to the application of the analytics' context, and the lifecycle callbacks then drive
 * the counter.
 */
package io.branch.search;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered analytics when the app moves to the foreground (its first activity starts)
 * and to the background (its last activity stops).
 */
public final class AnalyticsRegistry implements Application.ActivityLifecycleCallbacks {
    private static final AnalyticsRegistry instance = new AnalyticsRegistry();

    private final List<BranchAnalytics> analytics = new CopyOnWriteArrayList<>();
    private int started = 0;
    @Nullable
    private Application listening;

    public static AnalyticsRegistry getInstance() {
        return instance;
    }

    /** The analytics of another application (a process restarted in place) are dropped. */
    public synchronized void register(@NonNull BranchAnalytics branchAnalytics) {
        Context context = branchAnalytics.dependencies.getContext();
        // A context that is not an Application only adds to the list. A new Application replaces
        // the old one, drops its analytics and restarts the count at zero.
        if (context instanceof Application && context != listening) {
            if (listening != null) listening.unregisterActivityLifecycleCallbacks(this);
            analytics.clear();
            started = 0;
            listening = (Application) context;
            listening.registerActivityLifecycleCallbacks(this);
        }
        analytics.add(branchAnalytics);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The post-increment fires only when the count goes from 0 to 1: starting A (0 to 1)
        // reports foreground, and then starting B (1 to 2) reports nothing.
        if (started++ == 0) {
            for (BranchAnalytics a : analytics) a.onMoveToForeground();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The guard keeps stops of activities started before registration from driving the count
        // negative. Stopping A then B takes it 2, 1, 0 and reports background once.
        if (started > 0 && --started == 0) {
            for (BranchAnalytics a : analytics) a.onMoveToBackground();
        }
    }

    @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) { }
    @Override public void onActivityResumed(@NonNull Activity activity) { }
    @Override public void onActivityPaused(@NonNull Activity activity) { }
    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }
    @Override public void onActivityDestroyed(@NonNull Activity activity) { }
}
