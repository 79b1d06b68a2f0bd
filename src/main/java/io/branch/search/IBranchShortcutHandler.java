/*
 * Contract for loading, validating, launching and drawing app shortcuts, each identified by
 * package, shortcut id and user profile. DEFAULT offers a shared DefaultShortcutHandler instance
 * for callers without their own handler.
 */
package io.branch.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IBranchShortcutHandler {
    IBranchShortcutHandler DEFAULT = new DefaultShortcutHandler();

    /**
     * Results are delivered by filling the given list rather than by a return value.
     */
    void loadShortcuts(@NonNull final Context context, @NonNull final String packageName, @NonNull final UserHandle user, @NonNull final BranchShortcutList list);

    boolean validateShortcut(@NonNull final Context context, @NonNull String packageName, @NonNull String shortcutId, final @NonNull UserHandle user);

    boolean launchShortcut(@NonNull Context activityContext, @NonNull String targetPackage, @NonNull String shortcutId, @NonNull UserHandle user);

    /**
     * May return null when no drawable is available.
     */
    @Nullable
    Drawable loadShortcutDrawable(@NonNull Context context, @NonNull String packageName, @NonNull String shortcutId, @NonNull UserHandle user);

}
