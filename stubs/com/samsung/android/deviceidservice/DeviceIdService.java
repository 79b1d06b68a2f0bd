// Stand-in for the Samsung device-id service the OneTrack SDK binds (not served by any registry).
package com.samsung.android.deviceidservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.xiaomi.onetrack.util.oaid.proxy.samsung.SamsungIdServiceProxy;

import oaid.standin.DeviceIdStore;

public class DeviceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return DeviceIdStore.newIdBinder(this, "samsung", SamsungIdServiceProxy.DESCRIPTOR,
                SamsungIdServiceProxy.TRANSACTION_GET_OAID);
    }
}
