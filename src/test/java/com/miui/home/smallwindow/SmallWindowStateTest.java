/*
 * Checks that the small-window state helper follows the freeform package kept in secure settings
 * and that launching full screen sends a broadcast. getInstance must give the settings-backed
 * helper. A callback counts down a latch and init starts the helper. Writing the setting and
 * idling the main looper then delivers the changes before the package checks run.
 */
package com.miui.home.smallwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmallWindowStateTest {
    @Test
    public void followsTheSmallWindowSettingAndSendsFullScreenRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmallWindowStateHelper helper = SmallWindowStateHelper.getInstance();
        assertTrue(helper instanceof SmallWindowStateHelperUseSettings);
        // await returns true only after two callbacks; fewer within 5 seconds fails the test.
        CountDownLatch changed = new CountDownLatch(2);
        helper.addCallback(changed::countDown);
        helper.init(app, true, false, false, false);

        Settings.Secure.putString(app.getContentResolver(), "freeform_package_name", "com.example.notes");
        // Setting observers are dispatched on the main looper, so it is idled before waiting.
        ShadowLooper.idleMainLooper();
        assertTrue(changed.await(5, TimeUnit.SECONDS));
        assertTrue(helper.isPkgInSmallWindowMode("com.example.notes", 0));
        // Only the package written to the setting counts as being in small-window mode.
        assertFalse(helper.isPkgInSmallWindowMode("com.example.mail", 0));

        // With -1 as the second argument the broadcast carries no rootStackID extra, while the
        // package and user 10 are passed through.
        helper.launchFullScreenFromFreeform(app, -1, "com.example.notes", 10);
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is the one just made by launchFullScreenFromFreeform.
        Intent intent = sent.get(sent.size() - 1);
        assertEquals("miui.intent.action_launch_fullscreen_from_freeform", intent.getAction());
        assertFalse(intent.hasExtra("rootStackID"));
        assertEquals("com.example.notes", intent.getStringExtra("packageName"));
        assertEquals(10, intent.getIntExtra("userID", 0));
    }
}
