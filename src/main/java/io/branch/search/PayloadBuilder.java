/*
 * Fills an analytics payload in place on a background thread: device fields and session id first,
 * then database versions gathered on the common fork-join pool within a time limit. A problem does
 * not stop the build; it is recorded in the payload's failures array and the callback still gets
 * the payload.
 */
package io.branch.search;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes an analytics payload with the device data and the versions of the downloaded
 * databases, then hands it to the callback on the background thread.
 */
public final class PayloadBuilder {
    public static void build(@NonNull JSONObject payload, @NonNull JsonCallback callback,
                             @NonNull BranchSearchInternal search, @NonNull RequestTimeout timeout) {
        BackgroundExecutor.execute(() -> {
            try {
                JSONObject device = new JSONObject();
                device.put("os", "Android");
                device.put("os_version", Build.VERSION.SDK_INT);
                device.put("model", Build.MODEL);
                device.put("locale", search.getConfiguration().getLanguageTag());
                payload.put("device", device);
                payload.put("session_id", search.getSessionManager().getSessionId());
            } catch (JSONException e) {
                // A JSON error here is recorded and the build goes on, so the payload may lack
                // some device fields.
                addFailure(payload, "PayloadBuilder.build", e.getMessage());
            }
            Future<?> versions = java.util.concurrent.ForkJoinPool.commonPool().submit(
                    () -> search.getLocalInterface().putDatabaseVersions(payload));
            try {
                // Waits at most timeout.millis; for example, a 200 ms limit with a 500 ms version
                // lookup cancels the task and records a failure naming the exception.
                versions.get(timeout.millis, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | InterruptedException | ExecutionException e) {
                versions.cancel(true);
                addFailure(payload, "PayloadBuilder.build", "database versions missing: " + e);
            }
            // Reached in every case, on the background thread, whether or not the versions
            // arrived.
            callback.onJsonReceived(payload);
        });
    }

    /** Appends a failure to the payload's "failures" array. */
    public static void addFailure(@NonNull JSONObject payload, String source, String message) {
        try {
            JSONArray failures = payload.optJSONArray("failures");
            // The array is created on the first failure and reused after that, so failures
            // accumulate in order.
            if (failures == null) {
                failures = new JSONArray();
                payload.put("failures", failures);
            }
            failures.put(new JSONObject().put("source", source).put("message", message)
                    .put("timestamp", System.currentTimeMillis()));
        } catch (JSONException e) {
            Logger.logError("PayloadBuilder.addFailure", e);
        }
    }
}
