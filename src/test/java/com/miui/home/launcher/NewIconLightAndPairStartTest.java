/*
 * Covers two launcher behaviours through its own objects. The first is the light that crosses a
 * new app's icon when its new mark is set, read from the icon's view overlay. The second is a pair
 * icon's click, read from the activity starts Robolectric records. Both tests start and load the
 * launcher and add apps through BadgesTest.addApp.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.miui.home.launcher.view.AppPairStartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/** The light over a new app's icon as its mark appears; an app pair's click starting both apps side by side. */
@RunWith(RobolectricTestRunner.class)
public class NewIconLightAndPairStartTest {
    /**
     * The overlay's isEmpty is called by name through ReflectionHelpers; true means nothing, and
     * so no light, is drawn over the icon.
     */
    private static boolean overlayEmpty(ShortcutInfo info) {
        return org.robolectric.util.ReflectionHelpers.callInstanceMethod(info.getBuddyIconView().getOverlay(), "isEmpty");
    }

    @Test
    public void aLightSweepsOverTheIconAsTheNewMarkAppears() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        ShortcutInfo fresh = BadgesTest.addApp(launcher, "com.example.fresh");
        // Idled so the new app's icon is bound before its mark is set.
        shadowOf(Looper.getMainLooper()).idle();
        // The launcher's step that marks an app found new (not used since the last pause).
        launcher._lambda$addNewInstallIndicator$41$Launcher(fresh);
        assertTrue(fresh.getBuddyIconView().isShowNewInstallIndicator());
        assertFalse("the light is on the icon", overlayEmpty(fresh));
        // The sweep runs on the paused looper's clock, so a second of looper time is what lets it
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the light goes once it has crossed", overlayEmpty(fresh));
    }

    @Test
    public void aPairIconStartsBothAppsSideBySide() throws Exception {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = "com.example.right";
        activity.name = "com.example.right.Main";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = activity.packageName;
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = activity;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.right"), resolveInfo);
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        PairShortcutInfo pair = new PairShortcutInfo(BadgesTest.addApp(launcher, "com.example.left"), BadgesTest.addApp(launcher, "com.example.right"));
        View icon = launcher.createItemIcon(launcher.getWorkspace().getCellLayout(0), pair);
        launcher.getDragLayer().addView(icon);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Empties the queue of activities started so far, so the reads after the click see only
        // the pair's two starts.
        while (app.getNextStartedActivity() != null) {
            // the launcher's own starts so far
        }
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent a = app.getNextStartedActivity();
        Intent b = app.getNextStartedActivity();
        // The order of the two starts is not assumed: the one with FLAG_ACTIVITY_LAUNCH_ADJACENT
        // is the side one. If a has the flag, adjacent is a and first is b; otherwise adjacent is
        // b and first is a.
        Intent adjacent = (a.getFlags() & Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT) != 0 ? a : b;
        Intent first = adjacent == a ? b : a;
        assertEquals("com.example.left", first.getComponent().getPackageName());
        assertEquals("the second app goes beside the first", "com.example.right", adjacent.getComponent().getPackageName());
        for (int i = 0; i < launcher.getDragLayer().getChildCount(); i++) {
            assertFalse("the start view went", launcher.getDragLayer().getChildAt(i) instanceof AppPairStartView);
        }
        // A third start would fail here.
        assertNull(app.getNextStartedActivity());
    }
}
