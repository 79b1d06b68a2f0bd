// Stand-in for the system UI shared library's ActivityCompat: registers an activity's remote
// animations with the window manager through the framework's Activity.registerRemoteAnimations.
// Off the device the stand-in also keeps the definition, as the window manager would, and hands
// out the adapter it holds for a transition (getRemoteAnimationAdapter).
package com.android.systemui.shared.recents.system;

import android.app.Activity;
import android.util.ArraySet;
import android.util.Log;
import android.view.RemoteAnimationAdapter;
import android.view.RemoteAnimationDefinition;

import java.util.Map;
import java.util.WeakHashMap;

public class ActivityCompat {
    private static final Map<Activity, RemoteAnimationDefinition> sDefinitions = new WeakHashMap<>();
    private final Activity mWrapped;

    public ActivityCompat(Activity activity) {
        this.mWrapped = activity;
    }

    public boolean registerRemoteAnimations(RemoteAnimationDefinitionCompat definition) {
        synchronized (sDefinitions) {
            sDefinitions.put(this.mWrapped, definition.getWrapped());
        }
        try {
            this.mWrapped.registerRemoteAnimations(definition.getWrapped());
            return true;
        } catch (RuntimeException e) {
            Log.w("ActivityCompat", "registerRemoteAnimations", e);
            return false;
        }
    }

    /** The window manager's side: the adapter the activity registered for the transition, or null. */
    public static RemoteAnimationAdapter getRemoteAnimationAdapter(Activity activity, int transition) {
        synchronized (sDefinitions) {
            RemoteAnimationDefinition definition = sDefinitions.get(activity);
            return definition != null ? definition.getAdapter(transition, new ArraySet<>()) : null;
        }
    }
}
