package io.branch.search;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the impressions of a session into analytics values: the keys seen per API, and the
 * entity areas recorded in the local store.
 */
public class ImpressionTracker {
    private final BranchSearchInternal search;
    private final List<JSONObject> areas = new ArrayList<>();

    public ImpressionTracker(@NonNull BranchSearchInternal search) {
        this.search = search;
    }

    /** Reads the latest entity areas from the local store, to go with this window's payload. */
    public synchronized void collect() {
        areas.clear();
        if (search.localInterface == null) return;
        for (EntityAreaEvent event : new RecentItemsSupplier(search.localInterface.getEventStore()).invoke()) {
            try {
                areas.add(new JSONObject().put("request_id", event.requestId).put("result_id", event.resultId)
                        .putOpt("entity_id", event.entityId).put("area", event.area)
                        .put("start_time", event.startTime).put("duration", event.duration));
            } catch (JSONException e) {
                Logger.logError("ImpressionTracker.collect", e);
            }
        }
    }

    /** One list of impression keys per API, plus the collected entity areas. */
    @NonNull
    public synchronized ConcurrentHashMap<String, List<?>> buildImpressions(@NonNull Map<String, Set<String>> keys) {
        ConcurrentHashMap<String, List<?>> out = new ConcurrentHashMap<>();
        for (Map.Entry<String, Set<String>> entry : keys.entrySet()) {
            out.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        if (!areas.isEmpty()) {
            out.put("entity_area", new ArrayList<>(areas));
        }
        return out;
    }

    public synchronized void reset() {
        areas.clear();
    }
}
