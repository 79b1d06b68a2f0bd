/*
 * Turns binding keys into string values. A key with the "c:" prefix yields its own literal
 * remainder. A fixed set of named keys is computed live from preferences, the Android user, the
 * network monitor and the session, with GAID and location cached on this instance. Any other key
 * is looked up in a JSONObject that bindAll fills once from the session manager and configuration
 * of the BranchSearchInternal singleton. Most branches read that singleton at call time, so it is
 * expected to be initialized first.
 */
package io.branch.search;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.os.Process;
import android.os.UserManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// resolves binding keys to their values
public class BindingResolver extends BindingParams {

    private static final List<String> availableBindings = Arrays.asList(
            "user_id",
            "debug_mode",
            "is_connected",
            "connected_network_types",
            "is_network_metered",
            "gaid",
            "user_latitude",
            "user_longitude"
    );

    /**
     * Set only after bindAll has filled bindings. It stays false when no instance exists, so a
     * later call tries the fill again.
     */
    public boolean isBound = false;

    @NonNull
    public final JSONObject bindings = new JSONObject();

    @Nullable
    public String cachedGaid;

    @Nullable
    public String cachedLatitude;

    @Nullable
    public String cachedLongitude;

    /**
     * Read once when this resolver is constructed; later preference changes are not seen by this
     * object.
     */
    public final boolean debugMode = SharedPrefsReader.INSTANCE.getBoolean(SharedPrefsKey.DEBUG_MODE);

    @Nullable
    public String resolve(@NonNull String key) {
        // The literal check comes before every named key, so "c:abc" gives "abc" and "c:gaid"
        // gives the text "gaid", not the GAID.
        if (key.startsWith("c:")) {
            return key.substring(2);
        }

        // Named keys match case-insensitively, so "GAID" works here. The JSON fallback at the end
        // is case-sensitive.
        if ("gaid".equalsIgnoreCase(key)) {
            return getGaid();
        }

        if ("user_latitude".equalsIgnoreCase(key)) {
            return getLatitude();
        }

        if ("user_longitude".equalsIgnoreCase(key)) {
            return getLongitude();
        }

        if ("debug_mode".equalsIgnoreCase(key)) {
            return debugMode ? "1" : "0";
        }

        // The serial number of the Android user profile this process runs as, in decimal.
        if ("user_id".equalsIgnoreCase(key)) {
            UserManager userManager = (UserManager) BranchSearchInternal.getInstance().getContext().getSystemService(Context.USER_SERVICE);
            return String.valueOf(userManager.getSerialNumberForUser(Process.myUserHandle()));
        }

        final NetworkMonitor networkMonitor = BranchSearchInternal.getInstance().networkMonitor;

        if ("is_connected".equalsIgnoreCase(key)) {
            return networkMonitor.isConnected() ? "1" : "0";
        }

        if ("is_network_metered".equalsIgnoreCase(key)) {
            return networkMonitor.isMetered() ? "1" : "0";
        }

        // Builds a comma-separated list, e.g. Wi-Fi and cellular give "wifi,cellular", in the
        // set's iteration order. Other transport types are skipped, and an empty set gives "".
        if ("connected_network_types".equalsIgnoreCase(key)) {
            Set<Integer> connectedTypes = networkMonitor.getConnectedTypes();
            StringBuilder builder = new StringBuilder();

            for (int type : connectedTypes) {
                switch (type) {
                    case NetworkCapabilities.TRANSPORT_ETHERNET:
                        builder.append("ethernet,");
                        break;
                    case NetworkCapabilities.TRANSPORT_BLUETOOTH:
                        builder.append("bluetooth,");
                        break;
                    case NetworkCapabilities.TRANSPORT_WIFI:
                        builder.append("wifi,");
                        break;
                    case NetworkCapabilities.TRANSPORT_CELLULAR:
                        builder.append("cellular,");
                        break;
                }
            }

            // Drops the trailing comma; an empty builder is returned as "".
            return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : builder.toString();
        }

        // Every key not handled above uses the merged bindings, filled on first need.
        bindAll();

        // isNull is true both for an absent key and for JSON null, so either case resolves to
        // null.
        if (bindings.isNull(key)) {
            return null;
        }

        try {
            return bindings.get(key).toString();
        } catch (JSONException e) {
            throw new IllegalStateException("Unknown binding: " + key);

        }
    }

    public void bindAll() {
        final BranchSearchInternal search = BranchSearchInternal.getInstance();

        // With no instance, nothing is appended and isBound stays false.
        if (!isBound && search != null) {
            // Session bindings go in first, then the configuration's, into the same shared object.
            search.getSessionManager().appendBindings(bindings);
            search.getConfiguration().appendBindings(bindings, search.getContext(), search.getRemoteConfiguration());

            isBound = true;
        }
    }

    @Nullable
    public final String getGaid() {
        // Only a non-null GAID is cached; a null result is fetched again on every call.
        if (cachedGaid == null) {
            cachedGaid = BranchSearchInternal.getInstance().getConfiguration().getGaid();
        }

        return cachedGaid;
    }

    @Nullable
    public final String getLatitude() {
        if (cachedLatitude == null) {
            double latitude = BranchSearchInternal.getInstance().getSessionManager().getLatitude();
            // Exactly 0.0 counts as no location and yields null, which is not cached, so it is
            // read again next time. 37.5 yields "37.5" and is kept.
            cachedLatitude = Double.compare(latitude, 0D) != 0 ? String.valueOf(latitude) : null;
        }

        return cachedLatitude;
    }

    @Nullable
    public final String getLongitude() {
        if (cachedLongitude == null) {
            double longitude = BranchSearchInternal.getInstance().getSessionManager().getLongitude();
            // Same rule as latitude: exactly 0.0 gives null and is re-read on the next call.
            cachedLongitude = Double.compare(longitude, 0D) != 0 ? String.valueOf(longitude) : null;
        }

        return cachedLongitude;
    }
}
