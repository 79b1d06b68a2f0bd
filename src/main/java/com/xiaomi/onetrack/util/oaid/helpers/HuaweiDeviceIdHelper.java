/*
 * Binds to an external identifier service, waits up to one second for its binder, and reads the
 * OAID through HuaweiIdServiceProxy, returning an empty string on any failure. The connection
 * callback and getOaid share binderQueue as a one-slot handoff. The callback normally arrives on
 * the main thread, so getOaid has to run on another thread; if it blocks the main thread, poll
 * times out.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.oaid.proxy.huawei.HuaweiIdServiceProxy;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 华为
 *
 */
public class HuaweiDeviceIdHelper {

    private static final String TAG = "HWDeviceIDHelper";

    /**
     * Capacity one: if a second binder arrives while one is still queued, offer fails and the
     * callback only logs it.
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
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        // A false result means nothing was bound, so the method skips the wait and unbind and
        // returns "".
        boolean bind = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (bind) {
            try {
                // Waits at most one second for onServiceConnected; null means the timeout passed
                // and the result is "".
                IBinder iBinder = binderQueue.poll(1, TimeUnit.SECONDS);
                if (iBinder == null) {
                    return "";
                }
                return new HuaweiIdServiceProxy(iBinder).getOaid();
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
