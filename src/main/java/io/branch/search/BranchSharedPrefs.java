/*
 * Opens app-private SharedPreferences files whose names are a fixed prefix plus an enum constant's
 * name, so each constant selects one file.
 */
package io.branch.search;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/** The SDK's preference files. */
public final class BranchSharedPrefs {
    public enum Files { raw_db, analytics, settings }

    public enum PrefsFile { bundle_update_lock }

    @NonNull
    public static SharedPreferences get(@NonNull Context context, @NonNull Files file) {
        return context.getSharedPreferences("branch_" + file.name(), Context.MODE_PRIVATE);
    }

    /**
     * This uses the same naming as get, so a PrefsFile and a Files constant with the same name
     * would open the same file.
     */
    @NonNull
    public static SharedPreferences getPreferences(@NonNull Context context, @NonNull PrefsFile file) {
        return context.getSharedPreferences("branch_" + file.name(), Context.MODE_PRIVATE);
    }
}
