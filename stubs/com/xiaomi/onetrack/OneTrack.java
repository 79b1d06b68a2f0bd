// Stand-in for the vendor telemetry SDK's tracker (com.xiaomi.onetrack.OneTrack, not served).
// Nothing is sent anywhere: each instance records the events it is given, in order, so they can
// be read back.
package com.xiaomi.onetrack;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneTrack {
    private final String mAppId;
    private final List<Event> mEvents = Collections.synchronizedList(new ArrayList<>());

    private OneTrack(String appId) {
        mAppId = appId;
    }

    public static OneTrack createInstance(Context context, String appId) {
        return new OneTrack(appId);
    }

    public void track(String eventName, Map<String, Object> params) {
        mEvents.add(new Event(mAppId, eventName, params == null ? new HashMap<>() : new HashMap<>(params)));
    }

    /** The events recorded so far. */
    public List<Event> getEvents() {
        synchronized (mEvents) {
            return new ArrayList<>(mEvents);
        }
    }

    public static final class Event {
        public final String appId;
        public final String name;
        public final Map<String, Object> params;

        Event(String appId, String name, Map<String, Object> params) {
            this.appId = appId;
            this.name = name;
            this.params = params;
        }
    }
}
