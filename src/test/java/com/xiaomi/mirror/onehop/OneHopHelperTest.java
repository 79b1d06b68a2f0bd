/*
 * Tests that a one-hop broadcast reaches a registered callback only once the mirror package
 * declares NFC support in its metadata. install puts a package with one metadata entry into the
 * package manager. sendHop broadcasts the hop intent with its permission and idles the main looper
 * so the receiver runs before the assertions. The callback records each hop as one string.
 */
package com.xiaomi.mirror.onehop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A one-hop tap from another device reaches the callback only when the mirror app says it
// handles NFC; both sides reporting Lyra makes it a MiShare hop.
@RunWith(RobolectricTestRunner.class)
public class OneHopHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // The helper holds its callback weakly: the test keeps it alive.
    private OneHopHelper.OneHopShareCallback mCallback;

    @Test
    public void hopReachesCallbackOnlyWithMirrorSupport() {
        // Only the connect service with a version name is present, so the first hop must not reach
        // the callback.
        install("com.xiaomi.mi_connect_service", "com.xiaomi.continuity.VERSION_NAME", "1.0");
        List<String> hops = new ArrayList<>();
        mCallback = (version, btMac, deviceType) -> {
            hops.add(version + " " + btMac + " " + deviceType);
            return OneHopHelper.NOT_ABORT_BROADCAST;
        };
        OneHopHelper.getInstance().registerOneHopShareReceiver(app, mCallback);
        sendHop();
        assertEquals(0, hops.size());

        // Adding the mirror package with its NFC flag set to true lets the same hop reach the
        // callback.
        install("com.xiaomi.mirror", "com.xiaomi.mirror.nfc", true);
        sendHop();
        // The MAC and device type 2 come straight from the extras sendHop puts on the intent.
        assertEquals(List.of(OneHopHelper.ONE_HOP_VERSION_MISHARE + " AA:BB 2"), hops);
        // Unregistering keeps the receiver from lasting beyond this test.
        OneHopHelper.getInstance().unregisterOneHopShareReceiver(app);
    }

    private void sendHop() {
        Intent hop = new Intent("com.miui.onehop.action.MIRROR")
                .putExtra("_bt_mac", "AA:BB").putExtra("_device_type", 2).putExtra("_ability_lyra", true);
        // Only receivers holding this permission get the broadcast; idling then runs them before
        // the caller checks anything.
        app.sendBroadcast(hop, "com.miui.onehop.permission.MIRROR");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String packageName, String key, Object value) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        // A Boolean is stored with putBoolean; any other value must be a String, or the cast
        // throws ClassCastException.
        if (value instanceof Boolean) {
            info.applicationInfo.metaData.putBoolean(key, (Boolean) value);
        } else {
            info.applicationInfo.metaData.putString(key, (String) value);
        }
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
