/*
 * Maps application contexts to SDK instances with weak keys, so an entry can vanish once its
 * context is unreachable.
 */
package io.branch.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

/** The SDK instance built for each application context. */
public final class InstanceRegistry {
    private static final Map<Context, BranchSearchInternal> instances = new WeakHashMap<>();

    public static synchronized void register(@NonNull Context appContext, @NonNull BranchSearchInternal instance) {
        instances.put(appContext, instance);
    }

    @Nullable
    public static synchronized BranchSearchInternal get(@NonNull Context context) {
        // Any context of the app finds the instance, but only if register was given the
        // application context itself.
        return instances.get(context.getApplicationContext());
    }
}
