/*
 * Robolectric tests that start the launcher activity and check how it reacts to the window it runs
 * in. A change to the global navigation-bar setting must reach DeviceConfig's gesture flag, and
 * opening recents must size the task stack to the drag layer. Each test builds its own launcher
 * and drains the main looper before asserting, so that posted work has run first.
 */
package com.miui.home.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.Launcher;
import com.miui.home.recents.views.RecentsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher and the recents cards laid out again for the window they have. */
@RunWith(RobolectricTestRunner.class)
public class RecentsLayoutTest {
    @Test
    public void navigationBarSettingReloadsTheGestureMode() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ContentResolver resolver = launcher.getContentResolver();
        // A write alone is not relied on to reach observers, so notifyChange is sent by hand for
        // the same Uri after each write, and the idle then runs whatever the observers posted.
        Settings.Global.putInt(resolver, "force_fsg_nav_bar", 0);
        resolver.notifyChange(Settings.Global.getUriFor("force_fsg_nav_bar"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DeviceConfig.usingFsGesture());
        // The second write flips the value from 0 to 1, so the test sees the flag follow the
        // setting both ways rather than matching a default by chance.
        Settings.Global.putInt(resolver, "force_fsg_nav_bar", 1);
        resolver.notifyChange(Settings.Global.getUriFor("force_fsg_nav_bar"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DeviceConfig.usingFsGesture());
    }

    @Test
    public void recentsCardsTakeTheLauncherWindow() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        RecentsView recentsView = launcher.getRecentsView();
        // showRecents only starts the work; the stack is measured and its layout params set once
        // the looper is idled.
        recentsView.showRecents();
        shadowOf(Looper.getMainLooper()).idle();
        View root = launcher.getDragLayer();
        View stack = recentsView.getTaskStackView();
        // Checking for a positive width first keeps the two equality checks from passing when
        // nothing was laid out and both sides are zero.
        assertTrue(root.getWidth() > 0);
        assertEquals(root.getWidth(), stack.getLayoutParams().width);
        assertEquals(root.getHeight(), stack.getLayoutParams().height);
    }
}
