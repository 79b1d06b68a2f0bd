/*
 * Checks that the launcher finishes on the FINISH_ME broadcast only after the global ADB_ENABLED
 * setting is set to 1.
 */
package com.miui.home.launcher.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.miui.home.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherFinishReceiverTest {
    private static void sendFinish(Launcher launcher) {
        launcher.sendBroadcast(new Intent("com.miui.launcher.action.FINISH_ME"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFinishBroadcastEndsTheLauncherOnlyWhileUsbDebuggingIsOn() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // DUMP is granted before both broadcasts, so only the setting differs between the two
        // attempts.
        shadowOf(launcher.getApplication()).grantPermissions("android.permission.DUMP");
        sendFinish(launcher);
        assertFalse(launcher.isFinishing());
        Settings.Global.putInt(launcher.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // Idling lets anything that observes the setting run before the second broadcast is sent.
        shadowOf(Looper.getMainLooper()).idle();
        sendFinish(launcher);
        assertTrue(launcher.isFinishing());
    }
}
