/*
 * Checks that launcher icons and favorites rows follow installed packages. An app present at load
 * gets one icon and one row, and an added package gets them from its broadcast, keeps a single row
 * on update and loses both on removal. Packages are made launchable by registering resolve infos
 * with Robolectric's package manager.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class PackageChangeBindingTest {
    /**
     * Returns the first item with that package, or null when none has it.
     */
    public static ShortcutInfo findApp(Launcher launcher, String packageName) {
        for (ShortcutInfo info : launcher.getAllShortcutInfos()) {
            if (packageName.equals(info.getPackageName())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Polls up to 5 s, idling the main looper between reads, and returns the last value, which is
     * null on timeout; callers assert it.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (value.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /**
     * Counts favorites rows whose intent text contains the package followed by a slash, as in
     * com.example.notes/com.example.notes.Main; the slash keeps com.example.note from matching
     * com.example.notes.
     */
    private static int rowsOf(Launcher launcher, String packageName) {
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, new String[]{"_id"},
                "intent LIKE ?", new String[]{"%" + packageName + "/%"}, null)) {
            return c.getCount();
        }
    }

    /**
     * Registers the activity for two queries: launcher activities of this package, and all
     * launcher activities. Every app added this way is labelled Notes.
     */
    public static void addLaunchable(android.content.pm.PackageManager pm, String pkg) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.nonLocalizedLabel = "Notes";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = pkg;
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = activity;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        shadowOf(pm).addResolveInfoForIntent(main, resolveInfo);
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolveInfo);
    }

    @Test
    public void anInstalledAppWithoutAnIconGetsOneWhenTheWorkspaceLoads() throws Exception {
        // Registered before the launcher starts, so the app is already installed when the
        // workspace loads.
        addLaunchable(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager(), "com.example.clock");
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        assertNotNull(waitFor(() -> findApp(launcher, "com.example.clock")));
        assertEquals(1, rowsOf(launcher, "com.example.clock"));
    }

    @Test
    public void anAddedPackageGetsAnIconAndARowAndARemovedOneLosesThem() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        String pkg = "com.example.notes";
        addLaunchable(launcher.getPackageManager(), pkg);

        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        ShortcutInfo added = waitFor(() -> findApp(launcher, pkg));
        assertNotNull("the new app has no icon", added);
        assertEquals(new ComponentName(pkg, pkg + ".Main"), added.getComponentName());
        assertNotNull(added.getBuddyIconView().getParent());
        assertEquals(1, rowsOf(launcher, pkg));

        // An update of the same package keeps its one icon.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_REPLACING, true));
        // Nothing is awaited here because nothing should change: a short sleep and one idle give
        // the update's work its chance before the count is checked again.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rowsOf(launcher, pkg));

        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        // waitFor waits for a non-null value, so waiting for the icon to go needs its own loop.
        long deadline = System.currentTimeMillis() + 5000;
        while (findApp(launcher, pkg) != null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(findApp(launcher, pkg));
        // The icon view is detached from its screen, not only dropped from the item list.
        assertNull(added.getBuddyIconView().getParent());
        assertEquals(0, rowsOf(launcher, pkg));
    }
}
