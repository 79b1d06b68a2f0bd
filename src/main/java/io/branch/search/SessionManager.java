/*
 * Keeps a session id and the last known location. The id is a random UUID set at construction and
 * replaced by initialize, which also reads the passive provider's last fix. appendBindings puts
 * the id into a query's JSON bindings under session_id. Latitude and longitude start at 0 and
 * change only when a fix is found.
 */
package io.branch.search;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's session: its id and the last known location, both added to the query bindings.
 */
public class SessionManager {
    private final Context context;
    private final BranchConfiguration configuration;
    /**
     * The id is assigned at construction, so getSessionId returns an id even before initialize
     * runs.
     */
    private String sessionId = UUID.randomUUID().toString();
    private double latitude;
    private double longitude;

    public SessionManager(@NonNull Context context, @NonNull BranchConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public void initialize(@NonNull Context context) {
        // Each call to initialize starts a new session id.
        sessionId = UUID.randomUUID().toString();
        readLocation(context);
    }

    private void readLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The passive provider only returns a fix that some other app already obtained, so no
            // new location request is made. Null means no fix is known.
            Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            // Without a fix the previous coordinates are kept, not reset.
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // Without the location permission the location stays unknown (0, 0).
        }
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A JSONException is only logged, which leaves the bindings without session_id.
     */
    public void appendBindings(@NonNull JSONObject bindings) {
        try {
            bindings.put("session_id", sessionId);
        } catch (JSONException e) {
            Logger.logError("SessionManager.appendBindings", e);
        }
    }
}
