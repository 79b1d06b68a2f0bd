/*
 * Collects clicks, events, single values and failures in concurrent maps keyed by name and uploads
 * them once per analytics window. A window opens on ON_START, when the static analyticsWindowId
 * gets a fresh UUID. It closes on ON_STOP: if shouldStartNewWindow allows, impressions are
 * collected, getAnalyticsData is built through PayloadBuilder, and AnalyticsCallback posts it on
 * the ANALYTICS channel under that window id. The maps are then cleared and the id reset. While
 * enabled is false, recording methods drop input. A configuration sync uploads whatever payload
 * AnalyticsPayloadStore builds.
 */
package io.branch.search;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.branch.search.internal.local.appUsage.AppUsageMonitor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects analytics events, clicks, impressions and failure data and schedules them for upload.
 */
public class BranchAnalytics implements LifecycleObserver, ConfigurationSyncListener, AnalyticsEventHandler {
    public static final Object sessionLock = new Object();
    /**
     * Serialises the get, add and put on clickJsonsByApi. Without it, two first clicks for one api
     * could each create a list, and one click would be lost.
     */
    public static final Object clickLock = new Object();
    public static final Object dataLock = new Object();
    /**
     * Serialises the get, add and put on queuedEvents in queueAnalytics.
     */
    public static final Object eventLock = new Object();
    public final AnalyticsPayloadStore windowManager;
    public final ImpressionTracker impressionTracker;
    public final BranchSearchInternal dependencies;
    // events & data
    public final ConcurrentHashMap<String, ConcurrentLinkedQueue<JSONObject>> queuedEvents = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<String>> stringLists = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<Long>> longLists = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<Double>> doubleLists = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<JSONArray>> jsonArrayLists = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, JSONObject> jsonObjects = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, String> stringValues = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> longValues = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Double> doubleValues = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, JSONArray> jsonArrayValues = new ConcurrentHashMap<>();
    // impressions & clicks
    public final ConcurrentHashMap<String, List<JSONObject>> clickJsonsByApi = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Set<String>> impressionKeys = new ConcurrentHashMap<>();
    /**
     * The ten data maps, walked together by clearMaps and getAnalyticsData. Click and impression
     * maps are left out and loaded with their own suffixes, so a new data map must be added here
     * to be cleared and uploaded.
     */
    public final ConcurrentHashMap<String, ?>[] allMaps = new ConcurrentHashMap[]{
            queuedEvents, stringLists, longLists, doubleLists, jsonArrayLists, jsonObjects,
            stringValues, longValues, doubleValues, jsonArrayValues
    };
    /**
     * Static, so all instances share it. It holds the placeholder between ON_STOP and the next
     * ON_START.
     */
    public static String analyticsWindowId = "BRANCH_ANALYTICS_NO_VAL";
    // counter:
    public int emptySessions = 0;
    /**
     * Starts false, so nothing is recorded until setEnabled(true).
     */
    public AtomicBoolean enabled = new AtomicBoolean(false);

    public BranchAnalytics(BranchSearchInternal dependencies) {
        this.dependencies = dependencies;
        this.windowManager = new AnalyticsPayloadStore(dependencies.getContext());
        // networkMonitor is assigned before this object registers as a configuration listener,
        // because onConfigurationSynced calls isConnected on it.
        dependencies.networkMonitor = new NetworkMonitor(dependencies);
        new AppUsageMonitor(dependencies);
        dependencies.getConfiguration().addListener(this);
        impressionTracker = new ImpressionTracker(dependencies);
        // Started last, so the background task sees every field assigned.
        startBackgroundTask();
    }

    /** The session id of calls made outside a search: the current analytics window. */
    public static String getSessionId() {
        return analyticsWindowId;
    }

    public void trackClick(AnalyticsEntity provider, String requestUrl) {
        trackClick(provider, requestUrl, null);
    }

    /**
     * Drops the click when disabled or when the provider has no click JSON. If extras have
     * isDynamic true, a copy gets its "id" hashed, which leaves the caller's object unchanged. A
     * missing "id" throws before the extras are added, so the failure is recorded and the click is
     * kept without extras. Clicks with an empty api name are built but not stored.
     */
    public void trackClick(AnalyticsEntity provider, String requestUrl, JSONObject jsonObject) {
        if (!enabled.get()) {
            return;
        }
        JSONObject json = provider.getClickJson();
        if (json == null) {
            return;
        }
        AnalyticsUtil.loadAnalyticsValue("trackClick", json, "handler", requestUrl);
        if (jsonObject != null) {
            boolean isDynamic = jsonObject.optBoolean("isDynamic", false);
            try {
                if (isDynamic) {
                    jsonObject = Util.copyJson(jsonObject);
                    jsonObject.put("id", Util.hash(jsonObject.getString("id")));
                }
                AnalyticsUtil.loadAnalyticsValue("trackClick", json, "extras", jsonObject);
            } catch (JSONException e) {
                recordFailure("BranchAnalytics.trackClick", e);
            }
        }
        String api = provider.getApiName();
        if (TextUtils.isEmpty(api)) {
            return;
        }
        synchronized (clickLock) {
            List<JSONObject> clickEvents = clickJsonsByApi.get(api);
            if (clickEvents == null) {
                clickEvents = new LinkedList<>();
            }
            clickEvents.add(json);
            clickJsonsByApi.put(api, clickEvents);
        }
    }

    @Override
    public void onConfigurationSynced(BranchConfiguration configuration) {
        try {
            // The key is persisted first, even when analytics is disabled or offline.
            persistKey(configuration.getBranchKey());

            if (!enabled.get() || !dependencies.networkMonitor.isConnected()) {
                return;
            }

            // The persisted size and age limits come from remote configuration, and a null payload
            // means nothing is posted.
            final Pair<String, String> payload = windowManager.buildPayload(
                    dependencies.configuration.getBranchKey(),
                    dependencies.remoteConfiguration.getMaxPersistedSize(),
                    dependencies.remoteConfiguration.getMaxPersistedAge()
            );
            if (payload != null) {
                final String windowId = payload.getFirst();
                final String uploadData = payload.getSecond();
                BranchSearchClient.postAsync(dependencies.configuration.getApiUrl(), uploadData, null, ChannelType.ANALYTICS, dependencies, windowId);
            }

        } catch (OutOfMemoryError e) {
            recordFailure("BranchAnalytics.onConfigurationSynced", "Failed uploading persisted analytics data", e);
        }
    }

    /**
     * Unboxing a null Boolean throws. Disabling clears every map, including queued SDK events, and
     * resets the impression tracker.
     */
    public void setEnabled(Boolean b) {
        enabled.set(b);
        if (!enabled.get()) {
            clearAnalytics(true);
        }
    }

    public void logMessage(String message) {

        windowManager.flushSession(message);
    }

    // === ERROR LOGGING
    public void recordFailure(String debugSource, String debugMessage) {
        // An empty map means the failure JSON gets no "extras" field.
        recordFailure(debugSource, debugMessage, new HashMap<>());
    }

    /**
     * Builds a message such as "Upload failed IOException: timeout" from the message, the
     * throwable's simple class name and its message.
     */
    public void recordFailure(String debugSource, String debugMessage, Throwable debugThrowable) {
        String errorString = debugThrowable.getClass().getSimpleName() + ": " + debugThrowable.getMessage();
        recordFailure(debugSource, debugMessage + " " + errorString);
    }

    public void recordFailure(String debugSource, String debugMessage, Throwable debugThrowable, Map<String, String> extraParams) {
        String errorString = debugThrowable.getClass().getSimpleName() + ": " + debugThrowable.getMessage();
        recordFailure(debugSource, debugMessage + " " + errorString, extraParams);
    }

    /**
     * Every recordFailure overload ends here. The failure is appended under "failures" rather than
     * overwritten, so it is dropped while disabled. putOpt leaves out a null source or message.
     */
    public void recordFailure(String debugSource, String debugMessage, Map<String, String> extraParams) {
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.putOpt("source", debugSource);
            errorJson.putOpt("message", debugMessage);
            errorJson.put("timestamp", System.currentTimeMillis());
            if (extraParams != null && !extraParams.isEmpty()) {
                errorJson.putOpt("extras", new JSONObject(extraParams));
            }
        } catch (JSONException e) {
            AnalyticsUtil.debugLog(e.getMessage());
        }
        queueAnalytics("failures", errorJson, false);
    }


    public void recordFailure(String debugSource, Throwable debugThrowable) {
        String errorString = debugThrowable.getClass().getSimpleName() + ": " + debugThrowable.getMessage();
        recordFailure(debugSource, errorString);
    }

    public void recordFailure(String debugSource, Throwable debugThrowable, Map<String, String> extraParams) {
        String errorString = debugThrowable.getClass().getSimpleName() + ": " + debugThrowable.getMessage();
        recordFailure(debugSource, errorString, extraParams);
    }

    // === EVENT LOGGING
    public void logDebugLazy(String key, Function0<String> s) {
        // The supplier is handed to the store with the remote debug-log limit and is not evaluated
        // here.
        windowManager.storePayload(key, dependencies.remoteConfiguration.getDebugLogLimit(), s);
    }

    /**
     * With overwrite, only the latest value per key survives in jsonObjects. Otherwise the value
     * is appended to that key's queue.
     */
    public void queueAnalytics(String key, JSONObject value, boolean overwrite) {
        if (!enabled.get()) {
            return;
        }
        if (overwrite) {
            jsonObjects.put(key, value);
        } else {
            synchronized (eventLock) {
                ConcurrentLinkedQueue<JSONObject> events = queuedEvents.get(key);
                if (events == null) {
                    events = new ConcurrentLinkedQueue<>();
                }
                events.add(value);
                queuedEvents.put(key, events);
            }
        }
    }

    public void clearAnalytics(boolean deleteEverything) {
        // When a new window is not due and deleteEverything is false, queuedEvents survives into
        // the next window. Clicks, impressions and the tracker are always reset.
        boolean clearAll = shouldStartNewWindow() || deleteEverything;
        impressionKeys.clear();
        clickJsonsByApi.clear();
        clearMaps(!clearAll);
        impressionTracker.reset();
    }

    public boolean handleEvent(AnalyticsEvent event) {
        // Always reports true, even when queueAnalytics drops the event because analytics is
        // disabled.
        queueAnalytics(event.name, event.toJson(), false);
        return true;
    }

    /**
     * Returns false if the window policy disallows it. Otherwise it returns false only when clicks
     * and impressions are empty, isWellFormedBatch accepts queuedEvents, all four list maps are
     * empty and all five single-value maps are empty. Data in any of these returns true.
     */
    public boolean shouldStartNewWindow() {
        boolean allow = dependencies.remoteConfiguration.getAnalyticsConfig().getWindowPolicy().isAllowed(dependencies);
        if (!allow) {
            return false;
        }
        boolean moreThanSafeCallClicks = true;
        int noClicksOrImps = 0;

        boolean noListsExceptStrings = stringLists.isEmpty() && longLists.isEmpty() && doubleLists.isEmpty() && jsonArrayLists.isEmpty();
        boolean noSdkEvents = AnalyticsUtil.isWellFormedBatch(queuedEvents);
        if (hasNoClickData() && noSdkEvents && noListsExceptStrings) {
            noClicksOrImps++;
        }

        if (noClicksOrImps > 0 && hasNoEventData()) {
            moreThanSafeCallClicks = false;
        }
        return moreThanSafeCallClicks;
    }

    public final void clearMaps(boolean saveSdkEvents) {
        for (ConcurrentHashMap<String, ?> map : allMaps) {
            // Reference comparison, so only the queuedEvents instance itself is skipped.
            if (saveSdkEvents && map == queuedEvents) {
                continue;
            }
            map.clear();
        }
    }

    // === ANALYTICS PAYLOAD LOADING/BUILDING:

    public JSONObject getAnalyticsData() {
        // A JSONException is written into the payload as a failure instead of being thrown, and
        // the partly filled JSON is still returned.
        JSONObject json = new JSONObject();
        try {
            json.putOpt("timestamp", System.currentTimeMillis());
            json.putOpt("branch_key", dependencies.configuration.getBranchKey());
            json.putOpt("analytics_window_id", analyticsWindowId);
            json.putOpt("empty_sessions", emptySessions);
            json.putOpt("prev_analytics_window_id", windowManager.getPrevWindowId());
            // The data maps load with no suffix, clicks with "_clicks", and impressions built from
            // impressionKeys with "_impressions".
            AnalyticsUtil.loadValues(json, allMaps, "");
            AnalyticsUtil.loadValues(json, new ConcurrentHashMap[]{clickJsonsByApi}, "_clicks");
            AnalyticsUtil.loadValues(json, new ConcurrentHashMap[]{impressionTracker.buildImpressions(impressionKeys)}, "_impressions");
        } catch (JSONException e) {
            PayloadBuilder.addFailure(json, "BranchAnalytics.getAnalyticsData", "analytics payload loading failed: " + e.getMessage());
        }
        return json;
    }

    // === HELPER METHODS
    public final boolean hasNoClickData() {
        return (clickJsonsByApi.isEmpty() && impressionKeys.isEmpty());
    }

    public final boolean hasNoEventData() {
        return (jsonObjects.isEmpty() && stringValues.isEmpty() && longValues.isEmpty() && doubleValues.isEmpty() && jsonArrayValues.isEmpty());
    }

    public final void persistKey(String branchKey) {
        DebugFlags.getInstance().setBranchKey(branchKey);
    }

    public final void startBackgroundTask() {
        BackgroundExecutor.execute(new BranchAnalytics$BackgroundTask(this));
    }

    public final boolean canCountEmptySession() {
        // True when no clicks or impressions exist and hasNoSdkChannels accepts queuedEvents, so
        // data in only the value maps still counts as empty.
        return (hasNoClickData() && AnalyticsUtil.hasNoSdkChannels(queuedEvents));

    }


    // === LIFECYCLE:
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        AnalyticsUtil.debugLog("Moving to background");
        if (enabled.get()) {
            if (shouldStartNewWindow()) {
                impressionTracker.collect();
                // The id is captured before the static field is reset at the end, so the
                // asynchronous callback posts under the window that just closed.
                String analyticsWindowId = BranchAnalytics.analyticsWindowId;
                PayloadBuilder.build(getAnalyticsData(), new AnalyticsCallback(
                        this,
                        analyticsWindowId
                ), dependencies, new RequestTimeout(ChannelType.DEFAULT_TIMEOUT.longValue()));
                // Stored after building, so the next window's payload reports this id as
                // prev_analytics_window_id.
                windowManager.setPrevWindowId(analyticsWindowId);
            }

            // Counted before clearAnalytics, because after clearing every session would look
            // empty.
            emptySessions = canCountEmptySession() ? emptySessions + 1 : 0;
            // With deleteEverything false, queued SDK events may be kept for the next window.
            clearAnalytics(false);  // session has ended
        } else {
            // completely clear just to be done with it.
            clearAnalytics(true);
        }
        dependencies.networkMonitor.onBackground();

        // Until the next ON_START, getSessionId returns this placeholder.
        analyticsWindowId = "BRANCH_ANALYTICS_NO_VAL";
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AnalyticsUtil.debugLog("Returning to foreground");
        // Each return to the foreground starts a new window with a fresh random id.
        analyticsWindowId = UUID.randomUUID().toString();
    }

    /**
     * Posts the built payload tagged with the window id captured when the build started.
     */
    private static class AnalyticsCallback implements JsonCallback {
        private final BranchAnalytics branchAnalytics;
        private final String windowId;

        private AnalyticsCallback(BranchAnalytics branchAnalytics, String windowId) {
            super();
            this.branchAnalytics = branchAnalytics;
            this.windowId = windowId;
        }

        @Override
        public void onJsonReceived(JSONObject json) {
            // When the configured API URL equals this constant, the payload is not posted.
            if (this.branchAnalytics.dependencies.getConfiguration().getApiUrl().equals("GLOBAL_GARBAGE_STRING_VAL")) {
                return;
            }

            if (AnalyticsUtil.debugEnabled) {
                json.toString();
            }

            BranchSearchClient.postAsync(
                    this.branchAnalytics.dependencies.configuration.getApiUrl(),
                    json.toString(),
                    null,
                    ChannelType.ANALYTICS,
                    this.branchAnalytics.dependencies,
                    this.windowId
            );
        }
    }

}
