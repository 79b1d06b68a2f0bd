/*
 * Validates analytics values and copies them into JSONObjects. isWellFormedBatch and
 * hasNoSdkChannels check a batch map whose expected keys are "api_calls" and "failures", each
 * holding a queue of JSON items. The four load*Value wrappers build a log tag from an entity name
 * and pass everything to loadAnalyticsValue. loadAnalyticsValue rejects null, empty or negative
 * values and unsupported types, and logs the rejection instead of throwing. loadValues merges an
 * array of maps into one JSONObject, adding a scope suffix to each key.
 */
package io.branch.search;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsUtil {
    public static boolean debugEnabled = BuildFlags.DEBUG;
    // no-op
    public static void debugLog(String message) { }

    /**
     * Returns true for an empty map. Otherwise the map may hold only non-null "api_calls" and/or
     * "failures" queues, every api_calls item must resolve to channel ANALYTICS, and every
     * failures item must carry one of the three listed sources.
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isWellFormedBatch(Map<String, ConcurrentLinkedQueue<JSONObject>> items) {
        boolean wellFormed = true;
        if (!items.isEmpty()) {
            ConcurrentLinkedQueue<JSONObject> analyticsItems = items.get("api_calls");
            ConcurrentLinkedQueue<JSONObject> failureItems = items.get("failures");
            // These size checks reject any extra key: with both queues present the map may hold 2
            // entries, and with one present only 1; for example, keys {api_calls, failures, other}
            // fail here. A non-empty map with neither queue is always rejected.
            if (analyticsItems != null && failureItems !=null && items.size() > 2) {
                wellFormed = false;
            } else if ((analyticsItems != null ^ failureItems != null) && items.size() > 1) {
                wellFormed = false;
            } else if (analyticsItems == null && failureItems == null && items.size() > 0) {
                wellFormed = false;
            } else {
                if (analyticsItems != null) {
                    for (JSONObject item : analyticsItems) {
                        if (ChannelType.fromName(item.optString("channel")) != ChannelType.ANALYTICS) {
                            wellFormed = false;
                            break;
                        }
                    }
                }
                if (failureItems != null) {
                    for (JSONObject item : failureItems) {
                        String serialization = item.optString("source");
                        // Any other source, including a missing one read through optString, marks
                        // the batch malformed and stops the scan.
                        if (!"HttpPool.logAndReturnError".equals(serialization) &&
                                !"BRANCH_RawSQLiteDB.update".equals(serialization) &&
                                !"AnalyticsAndRetryInterceptor.intercept".equals(serialization)) {
                            wellFormed = false;
                            break;
                        }
                    }
                }
            }
        }
        return wellFormed;
    }

    /**
     * Returns true when the map is empty, or when it has no keys besides "api_calls" and
     * "failures" and no api_calls item maps to an SDK channel; failure items are never inspected.
     * Keys are counted with containsKey, so a key mapped to null still counts as expected.
     */
    public static boolean hasNoSdkChannels(Map<String, ConcurrentLinkedQueue<JSONObject>> items) {
        if (!items.isEmpty()) {
            int numExpectedChannels = 0;
            if (items.containsKey("api_calls")) ++numExpectedChannels;
            if (items.containsKey("failures")) ++numExpectedChannels;
            // Example: keys {api_calls, extra} give 1 expected key against a size of 2, so the
            // method returns false before reading any item.
            if (items.size() > numExpectedChannels) return false;
            ConcurrentLinkedQueue<JSONObject> calls = items.get("api_calls");
            if (calls != null) {
                for (JSONObject jsonCall :  calls) {
                    if (ChannelType.fromName(jsonCall.optString("channel")).isSdkChannel()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The four wrappers differ only in the suffix added to the entity name, and that name appears
     * only in the log tag when a value is rejected.
     */
    @SuppressWarnings("unused")
    public static void loadClickValue(AnalyticsEntity entity, JSONObject object, String what, Object value) {
        loadAnalyticsValue(entity.getFullAnalyticsEntityName() + ".getClickJson", object, what, value);
    }
    @SuppressWarnings("unused")
    public static void loadImpressionValue(AnalyticsEntity entity, JSONObject object, String what, Object value) {
        loadAnalyticsValue(entity.getFullAnalyticsEntityName() + ".getImpressionJson", object, what, value);
    }
    @SuppressWarnings("unused")
    public static void loadRemovalValue(AnalyticsEntity entity, JSONObject object, String what, Object value) {
        loadAnalyticsValue(entity.getFullAnalyticsEntityName() + ".getRemovalJson", object, what, value);
    }
    @SuppressWarnings("unused")
    public static void loadParseValue(AnalyticsEntity entity, JSONObject object, String what, Object value) {
        loadAnalyticsValue(entity.getFullAnalyticsEntityName() + ".getParseJson", object, what, value);
    }
    /**
     * Puts value under the key what only if it passes the checks below. Otherwise a JSONException
     * is raised, caught and logged under "AnalyticsUtil.loadAnalyticsVal." plus fullKey; object is
     * left unchanged and the caller never sees the exception.
     */
    public static void loadAnalyticsValue(String fullKey, JSONObject object, String what, Object value) {
        try {
            if (value != null) {
                // Dispatch uses the simple name of the runtime class, so a subclass of a listed
                // type falls to default and is rejected. For example, Integer -1234 for
                // "result_id" is stored, Integer -1 for any key is rejected, and Double 2.5 is
                // stored.
                switch (value.getClass().getSimpleName()) {
                    case "String" : {
                        if (TextUtils.isEmpty((String) value)) throw new JSONException("invalid value key: "+what);
                        break;
                    }
                    case "Integer" : {
                        long longValue = (Integer) value;
                        if (longValue < 0) {
                            if (!isAllowedNegativeValue(what, longValue)) {
                                throw new JSONException("invalid value key: "+what);
                            }
                        }
                        break;
                    }
                    case "Long" : {
                        long longValue = (Long) value;
                        if (longValue < 0) {
                            if (!isAllowedNegativeValue(what, longValue)) {
                                throw new JSONException("invalid value key: "+what);
                            }
                        }
                        break;
                    }
                    case "Double" : {
                        // Doubles have no allowed-negative exception, so -1234.0 for result_id is
                        // rejected.
                        if ((Double) value < 0) throw new JSONException("invalid value key: "+what);
                        break;
                    }
                    case "Boolean" : {
                        //fine. keep.
                        break;
                    }
                    case "JSONObject" : {
                        if (!((JSONObject) value).keys().hasNext()) {
                            throw new JSONException("invalid value key: "+what);
                        }
                        break;
                    }
                    case "JSONArray" : {
                        if (((JSONArray) value).length() == 0) {
                            throw new JSONException("invalid value key: "+what);
                        }
                        break;
                    }
                    default: { //above should be ALL valid json types
                        throw new JSONException("invalid value type ("+value.getClass().getSimpleName()+") for key: "+what);
                    }
                }
                // putOpt can itself throw a JSONException, for example on a non-finite Double, and
                // the same catch block logs it.
                object.putOpt(what, value);

            } else {
                throw new JSONException("value cannot be null for key: " + what);
            }
        } catch(JSONException e) {
            String message;
            if (e.getMessage() != null) {
                message = e.getMessage();
            } else {
                message = "failed to report value: " +value+ ", for key: "+what;
            }
            Logger.logWithException("AnalyticsUtil.loadAnalyticsVal."+fullKey, message, e);
        }
    }
    /**
     * Called only for Integer and Long values and matches the exact pair, so -1 for result_id, or
     * -1234 for any other key, returns false.
     */
    public static boolean isAllowedNegativeValue(String what, long longValue) {  //-1234 is allowed for result_id.
        return (what.equals("result_id") && longValue == -1234L);
    }
    /**
     * Each key becomes the entry key plus scope; for example, "query" with scope "_v2" becomes
     * "query_v2". Maps are applied in array order and putOpt overwrites, so a key repeated in a
     * later map wins.
     */
    public static void loadValues(JSONObject params, Map<String, ?>[] values, String scope) {
        for (Map<String, ?> map : values) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String key = entry.getKey()+scope;
                Object value = entry.getValue();
                try {
                    // A non-empty Collection becomes a JSONArray and then passes the type check
                    // below; an empty one writes nothing.
                    if (value instanceof Collection) {
                        if (((Collection) value).isEmpty()) continue;
                        value = new JSONArray((Collection) value);
                    } if (value instanceof String || value instanceof Integer
                            || value instanceof Long || value instanceof Double
                            || value instanceof JSONArray || value instanceof JSONObject) {
                        params.putOpt(key, value);
                    } else {
                        Logger.log("AnalyticsUtil.loadValues", "loadValues() was passed a non-json-compliant structure. Should never happen");
                    }
                } catch (JSONException e) {
                    Logger.logError("AnalyticsUtil.loadValues", e);
                }
            }
        }
    }
}
