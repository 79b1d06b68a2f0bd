/*
 * Central SDK object, kept as a static singleton. initialize creates one instance, wiring
 * configuration, session, analytics, the network database provider, the search clients and the
 * local interface. It publishes the instance, initializes session and configuration, starts the
 * local interface, replays events queued before startup and registers analytics. Static helpers
 * let callers change tracking status through the shared trackingStatusStore. They also track
 * events and impressions before or after init, queuing events in a bounded list while no instance
 * exists. Instance methods are thin delegations to the module objects created in the constructor.
 */
package io.branch.search;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.branch.search.internal.interfaces.LocalInterface;
import io.branch.search.ui.KBranchZeroStateEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BranchSearchInternal extends BranchSearch implements BranchSearchInterface {
    /**
     * Null until initialize runs; trackEvent and trackImpression check it before use.
     */
    @Nullable
    public static BranchSearchInternal instance = null;

    /**
     * Static and shared. The opt-in and opt-out helpers write records here, and the constructor
     * hands it to a TrackingConfigUpdater.
     */
    public static ResultTypes<TrackingStatusRecord> trackingStatusStore = new ResultTypes<>(CoroutineDispatchers.getDispatcher());

    /**
     * Holds events tracked before initialize, capped at BranchSearch.maxEventTrackingQueueSize.
     * Replay copies it under its own lock.
     */
    @NonNull
    public static List<AnalyticsEvent> pendingEvents = Collections.synchronizedList(new ArrayList<AnalyticsEvent>());

    @NonNull
    public final Context appContext;

    @NonNull
    public NetworkRoomDatabaseProvider sqlManager;

    @NonNull
    public NetworkMonitor networkMonitor;

    @NonNull
    public BranchAnalytics analytics;

    @NonNull
    public BranchConfiguration configuration;

    @NonNull
    public SessionManager sessionManager;

    @NonNull
    public BranchSearchClient searchModule;

    @NonNull
    public BranchSearchCore compositeSearchModule;

    @NonNull
    public LocalInterface localInterface;

    @NonNull
    public KBranchRemoteConfiguration remoteConfiguration;

    @NonNull
    public RequestHandler localModule;

    public BranchSearchInternal(@NonNull Context context, @NonNull BranchConfiguration configuration, @NonNull SessionManager sessionManager) {
        // Precondition: a tracking status must be set on the configuration, otherwise construction
        // fails with IllegalStateException.
        if (configuration.trackingStatus == null) {
            throw new IllegalStateException("You must use BranchConfiguration.trackingStatus(...) during init.");
        }

        // The instance keeps the application context rather than the context passed in.
        appContext = context.getApplicationContext();
        InstanceRegistry.register(appContext, this);

        this.configuration = configuration;
        this.sessionManager = sessionManager;
        remoteConfiguration = new KBranchRemoteConfiguration();
        // Each module receives this half-built instance. Fields assigned on later lines are still
        // null while earlier modules' constructors run; for example, localInterface is null when
        // BranchSearchClient is built.
        analytics = new BranchAnalytics(this);
        sqlManager = new NetworkRoomDatabaseProvider(appContext);
        searchModule = new BranchSearchClient(this);
        compositeSearchModule = new BranchSearchCore(this);
        localInterface = new LocalInterface(this);
        localModule = new BranchSearchDelegate(this);

        // The updater is not stored in any field. It is given the shared store, the configured
        // initial status and a TrackingStatusManager.
        new TrackingConfigUpdater(trackingStatusStore, configuration.trackingStatus, new TrackingStatusManager(this.configuration, localInterface, analytics));
    }

    @NonNull
    public static BranchSearchInternal initialize(@NonNull Context context, @NonNull BranchConfiguration configuration) {
        // Repeat calls return the existing instance and ignore the configuration passed in.
        if (instance != null) {
            return instance;
        }

        AnalyticsRegistry registry = AnalyticsRegistry.getInstance();
        Context appContext = context.getApplicationContext();
        // Cancels leftover scheduled jobs before building anything.
        clearStaleJobs(appContext);

        BranchSearchInternal instance = new BranchSearchInternal(appContext, configuration, new SessionManager(appContext, configuration));
        // Published before the session, configuration and local interface initialize, so code they
        // run that calls getInstance sees this object.
        BranchSearchInternal.instance = instance;
        instance.sessionManager.initialize(appContext);
        instance.configuration.initialize(appContext);
        instance.startup();

        // replay any analytics events sent before start
        if (!pendingEvents.isEmpty()) {
            // Takes a snapshot under the list's lock, then tracks outside it, so
            // trackAnalyticsEvent never runs while holding that monitor.
            List<AnalyticsEvent> queued;
            synchronized (pendingEvents) {
                queued = new ArrayList<>(pendingEvents);
            }
            for (AnalyticsEvent event : queued) {
                instance.trackAnalyticsEvent(event);
            }
        }

        Logger.flushTo(instance);
        registry.register(instance.analytics);
        return instance;
    }

    public static void clearStaleJobs(@NonNull Context appContext) {
        // The Class-based getSystemService overload requires API level 23 or higher.
        JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService(JobScheduler.class);
        List<JobInfo> jobsToCancel = new ArrayList<>();

        // Collects first, then cancels in a second pass. Any pending job whose service class name
        // contains the substring "SQLUpdaterService" matches.
        for (JobInfo info : jobScheduler.getAllPendingJobs()) {
            if (info.getService().getClassName().contains("SQLUpdaterService")) {
                jobsToCancel.add(info);
            }
        }

        for (JobInfo info : jobsToCancel) {
            jobScheduler.cancel(info.getId());
            Log.i("BranchSearchInternal.clearJobs", "cleaned job with id " + info.getId());
        }
    }

    @Nullable
    public static BranchSearchInternal getInstance() {
        return instance;
    }

    public static void optInToTracking() {
        // Records opt-in with the current wall-clock time; opt-out below does the same with the
        // other status value.
        trackingStatusStore.update(new TrackingStatusRecord(
                BranchTrackingStatus.OPTED_IN.sqlValue,
                System.currentTimeMillis()
        ));
    }

    public static void optOutOfTracking() {
        trackingStatusStore.update(new TrackingStatusRecord(
                BranchTrackingStatus.OPTED_OUT.sqlValue,
                System.currentTimeMillis()
        ));
    }

    /**
     * Returns true only when the event was handed to a live instance. Before init the event is
     * queued, or silently dropped once the queue holds maxEventTrackingQueueSize entries, and
     * false is returned.
     */
    public static boolean trackEvent(@NonNull AnalyticsEvent event) {
        if (instance != null) {
            instance.trackAnalyticsEvent(event);
            return true;
        } else {
            if (pendingEvents.size() < BranchSearch.maxEventTrackingQueueSize) {
                pendingEvents.add(event);
            }
            return false;
        }
    }

    /**
     * A result's row is shown: its impression (its request, result and entity, the whole row, from
     * now on) goes to the local store. Anything that is not an app or link result is left out.
     */
    public static void trackImpression(@Nullable Object result) {
        String requestId = null;
        int resultId = 0;
        String entityId = null;
        // Only app and link results set a request id. An app result supplies its resultId
        // directly; a link result with a null resultId becomes 0. Any other object leaves
        // requestId null and is ignored.
        if (result instanceof BranchBaseAppResult) {
            requestId = ((BranchBaseAppResult<?>) result).requestId;
            resultId = ((BranchBaseAppResult<?>) result).resultId;
        } else if (result instanceof BranchBaseLinkResult) {
            BranchBaseLinkResult link = (BranchBaseLinkResult) result;
            requestId = link.requestId;
            resultId = link.resultId == null ? 0 : link.resultId;
            entityId = link.entityId;
        }
        // Reads the static once so the same instance is used in the check and in the posted task.
        BranchSearchInternal search = instance;
        if (search == null || requestId == null) {
            return;
        }
        EntityAreaEvent event = new EntityAreaEvent(requestId, resultId, entityId, 1f, System.currentTimeMillis(), 0);
        // The insert runs on the local interface's task runner. A RuntimeException there is logged
        // and dropped, so it never reaches the caller.
        search.localInterface.getTaskRunner().post(() -> {
            try {
                search.localInterface.getEventStore().insertImpression(event);
            } catch (RuntimeException e) {
                Logger.logWithException("BranchSearchInternal.trackImpression", "impression not recorded", e);
            }
        });
    }

    // region BranchSearchInterface
    @NonNull
    @Override
    public Context getContext() {
        return appContext;
    }

    public void trackEntity(@NonNull AnalyticsEntity entity, @NonNull String sourceBundle) {
        analytics.trackClick(entity, sourceBundle);
    }

    public void trackEntityWithData(@NonNull AnalyticsEntity entity, @NonNull String sourceBundle, @Nullable JSONObject jsonData) {
        analytics.trackClick(entity, sourceBundle, jsonData);
    }

    public void logMessage(@NonNull String message) {
        // Plain messages go through the search module's trackClick, not through analytics.
        getSearchModule().trackClick(message);
    }

    public void logInfo(@NonNull String tag, @NonNull String message) {
        // Info messages also go to analytics.recordFailure, here without a throwable.
        analytics.recordFailure(tag, message);
    }

    public void logError(@NonNull String tag, @NonNull String message, @NonNull Throwable t) {
        analytics.recordFailure(tag, message, t);
    }

    public void logErrorWithTags(@NonNull String tag, @NonNull String message, @NonNull Throwable t, @Nullable Map<String, String> tags) {
        analytics.recordFailure(tag, message, t, tags);
    }

    public void logWithTags(@NonNull String tag, @NonNull String message, @Nullable Map<String, String> tags) {
        analytics.recordFailure(tag, message, tags);
    }

    public void logException(@NonNull String tag, @NonNull Throwable t) {
        analytics.recordFailure(tag, t);
    }

    public void logExceptionWithTags(@NonNull String tag, @NonNull Throwable t, @Nullable Map<String, String> tags) {
        analytics.recordFailure(tag, t, tags);
    }

    public void logJson(@NonNull String event, @Nullable JSONObject jsonData, boolean includeDeviceData) {
        analytics.queueAnalytics(event, jsonData, includeDeviceData);
    }

    public boolean autoSuggest(@NonNull BranchAutoSuggestRequest request, @NonNull IBranchAutoSuggestEvents events) {
        return searchModule.autoSuggest(request, events);
    }

    @NonNull
    public BranchConfiguration getConfiguration() {
        return configuration;
    }

    @NonNull
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void compositeSearch(@NonNull BranchCompositeSearchRequest request, @NonNull IBranchExclusiveCompositeSearchPlusAppStoreEvents events) {
        // The two middle arguments are passed as null for this entry point.
        compositeSearchModule.compositeSearch(request, null, null, events);
    }
    // endregion

    // region InternalInterface
    @NonNull
    public LocalInterface getLocalInterface() {return localInterface;}

    @NonNull
    public BranchSearchClient getSearchModule() { return searchModule; }

    @NonNull
    public KBranchRemoteConfiguration getRemoteConfiguration() {
        return remoteConfiguration;
    }
    // endregion InternalInterface

    @NonNull
    public SharedPrefsReader getPreferences() {
        // Returns LocalInterface's static settings, which are shared by every instance rather than
        // owned by this one.
        return LocalInterface.settings;
    }

    /**
     * Called from initialize after the session and configuration have initialized.
     */
    public final void startup() {
        localInterface.initialize();
    }

    // region Local SDK Calls
    public void localQueryHint(@NonNull BranchQueryHintRequest request, @NonNull IBranchLocalQueryHintEvents events) {
        localInterface.queryHint(request, events);
    }
    // endregions

    // region Search Calls
    public boolean query(@NonNull BranchSearchRequest request, @NonNull IBranchSearchEvents events) {
        return searchModule.searchWithEvents(request, events);
    }
    // endregions

    // region Analytics Calls
    @Nullable
    public Boolean trackAnalyticsEvent(@NonNull AnalyticsEvent event) {
        // May return null; the value is whatever analytics.handleEvent produces.
        return analytics.handleEvent(event);
    }
    // endregions

    // region KAPI Calls
    public void zeroState(@NonNull BranchZeroStateRequest request, @NonNull KBranchZeroStateEvents events) {
        compositeSearchModule.zeroState(request, events);
    }
    // endregion KAPI Calls
}
