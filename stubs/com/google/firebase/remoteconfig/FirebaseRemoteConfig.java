// Stand-in for Firebase Remote Config (served only by Google's own repository, not reached here).
// A fetch GETs a flat JSON object of key -> value from the server set by setServerUrl (a loopback
// replacement in tests); with no server set, a fetch fails. Values come from the activated fetch,
// else from the defaults XML (<defaultsMap><entry><key/><value/></entry>...).
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig sInstance;
    private static String sServerUrl;

    private final Map<String, String> mDefaults = new HashMap<>();
    private final Map<String, String> mActive = new HashMap<>();
    private Map<String, String> mFetched;
    private long mLastFetchTime;
    private FirebaseRemoteConfigSettings mSettings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    /** The config server; null means none is reachable. */
    public static void setServerUrl(String url) {
        sServerUrl = url;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(mSettings);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
    }

    public void setDefaults(int xmlResId) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResId)) {
            String key = null;
            String tag = null;
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (e == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (e == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText().trim();
                    } else if (tag.equals("value") && key != null) {
                        mDefaults.put(key, parser.getText().trim());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The network read runs on the calling thread and blocks for up to the connect and read
     * timeouts, unlike Firebase, whose fetch returns a pending task at once.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        if (mFetched != null && System.currentTimeMillis() - mLastFetchTime < cacheExpirationSeconds * 1000) {
            return Task.forResult(null);
        }
        if (sServerUrl == null) {
            return Task.forException(new IOException("no config server"));
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(sServerUrl).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != 200) {
                return Task.forException(new IOException("HTTP " + conn.getResponseCode()));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            Map<String, String> fetched = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                fetched.put(k, json.getString(k));
            }
            mFetched = fetched;
            mLastFetchTime = System.currentTimeMillis();
            return Task.forResult(null);
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    public boolean activateFetched() {
        if (mFetched == null) {
            return false;
        }
        mActive.clear();
        mActive.putAll(mFetched);
        return true;
    }

    public String getString(String key) {
        String v = mActive.containsKey(key) ? mActive.get(key) : mDefaults.get(key);
        return v != null ? v : "";
    }

    public boolean getBoolean(String key) {
        String v = getString(key);
        // Only "true" in any letter case and "1" count as true here, while Firebase also accepts
        // t, yes, y and on.
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            // A value that is not a whole number gives 0 here, while Firebase throws
            // IllegalArgumentException for it.
            return 0;
        }
    }
}
