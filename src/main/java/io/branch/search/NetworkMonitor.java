/*
 * Reports whether the device is connected, whether the active network is metered and which
 * transports it uses, all read from the system connectivity service. Each query checks the service
 * for null and answers as if offline when it is missing.
 */
package io.branch.search;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * Answers what network the device is on, from the ConnectivityManager.
 */
public class NetworkMonitor {
    private final ConnectivityManager connectivity;

    public NetworkMonitor(@NonNull BranchSearchInternal search) {
        connectivity = (ConnectivityManager) search.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private NetworkCapabilities capabilities() {
        if (connectivity == null) return null;
        Network network = connectivity.getActiveNetwork();
        // No service or no active network gives null capabilities, which getConnectedTypes reads
        // as no transports.
        return network == null ? null : connectivity.getNetworkCapabilities(network);
    }

    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        // Uses the older NetworkInfo call, which the suppression covers; no service or no active
        // network means not connected.
        android.net.NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isMetered() {
        return connectivity != null && connectivity.isActiveNetworkMetered();
    }

    /** The transports (NetworkCapabilities.TRANSPORT_*) of the active network. */
    @NonNull
    public Set<Integer> getConnectedTypes() {
        Set<Integer> types = new HashSet<>();
        NetworkCapabilities caps = capabilities();
        if (caps != null) {
            // Only these five transports are checked, so a network that has none of them yields an
            // empty set.
            for (int t : new int[]{NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR,
                    NetworkCapabilities.TRANSPORT_ETHERNET, NetworkCapabilities.TRANSPORT_VPN,
                    NetworkCapabilities.TRANSPORT_BLUETOOTH}) {
                if (caps.hasTransport(t)) types.add(t);
            }
        }
        return types;
    }

    /** "wifi", "cellular", "other" or "none"; the bandwidth limit is kept per type. */
    @NonNull
    public String getNetworkType() {
        Set<Integer> types = getConnectedTypes();
        // Wi-Fi is checked before cellular, so a network with both gives "wifi"; one whose
        // transports are only VPN or Ethernet gives "other".
        if (types.contains(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (types.contains(NetworkCapabilities.TRANSPORT_CELLULAR)) return "cellular";
        return types.isEmpty() ? "none" : "other";
    }

    /** Nothing is held between sessions. */
    public void onBackground() {
    }
}
