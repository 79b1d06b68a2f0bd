// Stand-in for the Huawei open-device-id service the OneTrack SDK binds (not served by any registry).
package com.uodis.opendevice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.xiaomi.onetrack.util.oaid.proxy.huawei.HuaweiIdServiceProxy;

import oaid.standin.DeviceIdStore;

public class OpenIdsService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return DeviceIdStore.newIdBinder(this, "huawei", HuaweiIdServiceProxy.DESCRIPTOR,
                HuaweiIdServiceProxy.TRANSACTION_GET_OAID);
    }
}
