/*
 * Tests advertising-id helpers for several phone makers against content providers and bound
 * services set up in Robolectric. Provider-based helpers are read directly on the test thread.
 * Service-based ones run through offMainThread, which idles the main looper so onServiceConnected
 * arrives while the helper waits. Each source must give a 36-character id, the same one when asked
 * again and a different one from another source; an action that cannot be bound gives an empty
 * string.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.meizu.flyme.openidsdk.OpenIdProvider;
import com.samsung.android.deviceidservice.DeviceIdService;
import com.uodis.opendevice.OpenIdsService;
import com.vivo.vms.IdProvider;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The advertising-id readers ask the phone makers' id services and providers (stand-ins).
@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void providersAnswerTheSameIdEachTime() {
        // Registers each provider under the authority its helper queries.
        Robolectric.setupContentProvider(IdProvider.class, "com.vivo.vms.IdProvider");
        Robolectric.setupContentProvider(OpenIdProvider.class, "com.meizu.flyme.openidsdk");
        String vivo = new VivoDeviceIdHelper().getOaid(app);
        assertEquals(36, vivo.length());
        // A second helper instance reads the same id, so the value comes from the provider rather
        // than from the helper.
        assertEquals(vivo, new VivoDeviceIdHelper().getOaid(app));
        // "value" is the provider's first column (index 0).
        String meizu = new MeizuDeviceIdHelper().getOaid(app);
        assertEquals(36, meizu.length());
        // Two different providers give two different ids.
        assertFalse(meizu.equals(vivo));
    }

    @Test
    public void boundServiceAnswersOverBinderOffTheMainThread() throws Exception {
        Intent intent = new Intent();
        // An explicit package and class, so bindService matches the binder registered for this
        // intent.
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                intent.getComponent(), Robolectric.buildService(DeviceIdService.class).create().get().onBind(intent));
        SamsungDeviceIdHelper helper = new SamsungDeviceIdHelper();
        String first = offMainThread(() -> helper.getOaid(app));
        assertEquals(36, first.length());
        assertEquals(first, offMainThread(() -> helper.getOaid(app)));
        // No connection is left bound after both calls, so the helper unbinds each time.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // This source binds by action and package rather than by an explicit class.
        Intent huawei = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(huawei, new ComponentName("com.huawei.hwid", OpenIdsService.class.getName()),
                Robolectric.buildService(OpenIdsService.class).create().get().onBind(huawei));
        String id = offMainThread(() -> new HuaweiDeviceIdHelper().getOaid(app));
        assertEquals(36, id.length());
        // Two different services give two different ids.
        assertFalse(id.equals(first));
    }

    @Test
    public void unbindableServiceGivesEmptyId() throws Exception {
        // With the action declared unbindable, bindService fails, and the helper answers ""
        // instead of throwing.
        shadowOf(app).declareActionUnbindable("com.uodis.opendevice.OPENIDS_SERVICE");
        assertEquals("", offMainThread(() -> new HuaweiDeviceIdHelper().getOaid(app)));
    }

    // The helpers wait for onServiceConnected, which the main looper delivers.
    private static String offMainThread(Callable<String> call) throws Exception {
        // A worker thread runs the call while the main looper is idled every 10 ms; the executor
        // is shut down even when get throws.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<String> result = executor.submit(call);
            while (!result.isDone()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return result.get();
        } finally {
            executor.shutdown();
        }
    }
}
