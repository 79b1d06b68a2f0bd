/*
 * Reads, checks, launches and draws app shortcuts through the platform LauncherApps service. One
 * private query helper serves loading, validation and icon lookup, matching every kind of shortcut
 * a package publishes, optionally narrowed to one id. A missing service or a thrown
 * SecurityException or IllegalStateException becomes an empty list, false or null instead of an
 * exception. Loaded shortcuts are copied into LocalShortcut records in the caller's list.
 */
package io.branch.search;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.os.UserManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Shortcuts through the platform's LauncherApps; the launcher holds the shortcut-host permission,
 * and without it every call finds nothing.
 */
public class DefaultShortcutHandler implements IBranchShortcutHandler {
    /**
     * Dynamic, manifest and pinned shortcuts are matched together, so a single query sees every
     * kind.
     */
    private static final int ALL = LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
            | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED;

    @NonNull
    private static List<ShortcutInfo> query(Context context, String packageName, @Nullable String shortcutId, UserHandle user) {
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery().setPackage(packageName).setQueryFlags(ALL);
        // With an id, only that shortcut matches; with null, every shortcut of the package
        // matches.
        if (shortcutId != null) query.setShortcutIds(Collections.singletonList(shortcutId));
        try {
            // A null service, a null result or a caught exception all give an empty list, so the
            // callers never receive null.
            List<ShortcutInfo> shortcuts = launcherApps == null ? null : launcherApps.getShortcuts(query, user);
            return shortcuts == null ? Collections.emptyList() : shortcuts;
        } catch (SecurityException | IllegalStateException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public void loadShortcuts(@NonNull Context context, @NonNull String packageName, @NonNull UserHandle user, @NonNull BranchShortcutList list) {
        UserManager userManager = context.getSystemService(UserManager.class);
        // 0 stands in for the serial number when UserManager is unavailable; the value is stored
        // as the LocalShortcut's user id.
        long userId = userManager == null ? 0L : userManager.getSerialNumberForUser(user);
        for (ShortcutInfo info : query(context, packageName, null, user)) {
            // Disabled shortcuts are skipped and never added to the list.
            if (!info.isEnabled()) continue;
            // A shortcut without a short label uses its id as the label.
            CharSequence label = info.getShortLabel() != null ? info.getShortLabel() : info.getId();
            list.add(new LocalShortcut(packageName, userId, info.getId(), Util.hash(info.getId()), label.toString(),
                    info.getRank(), info.isDynamic()));
        }
    }

    @Override
    public boolean validateShortcut(@NonNull Context context, @NonNull String packageName, @NonNull String shortcutId, @NonNull UserHandle user) {
        // Returns true as soon as any matching shortcut is enabled. No match, or only disabled
        // matches, gives false.
        for (ShortcutInfo info : query(context, packageName, shortcutId, user)) {
            if (info.isEnabled()) return true;
        }
        return false;
    }

    @Override
    public boolean launchShortcut(@NonNull Context activityContext, @NonNull String targetPackage, @NonNull String shortcutId, @NonNull UserHandle user) {
        try {
            // Success means only that startShortcut did not throw. The listed exceptions are
            // logged and reported as false.
            activityContext.getSystemService(LauncherApps.class).startShortcut(targetPackage, shortcutId, null, null, user);
            return true;
        } catch (SecurityException | IllegalStateException | android.content.ActivityNotFoundException e) {
            Logger.logError("DefaultShortcutHandler.launchShortcut", e);
            return false;
        }
    }

    @Nullable
    @Override
    public Drawable loadShortcutDrawable(@NonNull Context context, @NonNull String packageName, @NonNull String shortcutId, @NonNull UserHandle user) {
        // Only the first match is used, because the loop returns on its first pass. The icon is
        // loaded at the screen's density.
        for (ShortcutInfo info : query(context, packageName, shortcutId, user)) {
            try {
                return context.getSystemService(LauncherApps.class).getShortcutIconDrawable(info, context.getResources().getDisplayMetrics().densityDpi);
            } catch (SecurityException | IllegalStateException e) {
                return null;
            }
        }
        return null;
    }
}
