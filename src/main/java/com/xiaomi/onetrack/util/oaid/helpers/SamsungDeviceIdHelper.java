/*
 * Binds to an external identifier service by its explicit package and class name, waits up to one
 * second for the binder, and reads the OAID through SamsungIdServiceProxy. Any failure gives an
 * empty string. The connection callback hands the binder to getOaid through the one-slot
 * binderQueue. Because that callback normally runs on the main thread, getOaid must be called from
 * a different thread or its wait always times out.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.oaid.proxy.samsung.SamsungIdServiceProxy;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 三星
 *
 */
public class SamsungDeviceIdHelper {

    private static final String TAG = "SamsungDeviceIDHelper";

    /**
     * Holds at most one binder, and a surplus offer is only logged.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                if (!binderQueue.offer(service)) {
                    Logger.log(TAG, "offer failed");
                }
            } catch (Exception e) {
                Logger.log(TAG, e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.log(TAG, "onServiceDisconnected");
        }
    };


    public String getOaid(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");

        // If the service cannot be bound, getOaid returns "" without waiting or unbinding.
        boolean bind = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (bind) {
            try {
                // Null after one second means the connection never arrived, and the result is "".
                IBinder iBinder = binderQueue.poll(1, TimeUnit.SECONDS);
                if (iBinder == null) {
                    return "";
                }
                return new SamsungIdServiceProxy(iBinder).getOaid();
            } catch (Exception e) {
                Logger.log(TAG, e.getMessage());
            } finally {
                try {
                    context.unbindService(serviceConnection);
                } catch (Exception e) {
                    Logger.log(TAG, e.getMessage());
                }
            }
        }
        return "";
    }

}
