/*
 * Wraps a context so the SDK's file stores use the application context.
 */
package io.branch.search;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

/** The application context the SDK's stores work in. */
public class AppContext {
    @NonNull
    public final Context context;

    public AppContext(@NonNull Context context) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    public File getFilesDir() {
        return context.getFilesDir();
    }
}
