// Stand-in for the MSA ad SDK's RemoteMethodInvoker (not served): binds the
// service the intent names, turns its binder into I through I.Stub.asInterface, runs one
// innerInvoke and unbinds. Blocks the calling thread (never the main one) for up to 10 s; any
// failure gives null.
package com.miui.msa.internal.common.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.miui.msa.internal.common.utils.MLog;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class RemoteMethodInvoker<R, I> {
    private static final String TAG = "RemoteMethodInvoker";
    private static final long BIND_TIMEOUT_S = 10;

    private final Context mContext;
    private final Class<I> mInterface;

    public RemoteMethodInvoker(Context context, Class<I> service) {
        mContext = context;
        mInterface = service;
    }

    public abstract R innerInvoke(I service) throws RemoteException;

    @SuppressWarnings("unchecked")
    public R invoke(Intent intent) {
        LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            MLog.e(TAG, "bind failed: " + intent);
            return null;
        }
        try {
            IBinder binder = binders.poll(BIND_TIMEOUT_S, TimeUnit.SECONDS);
            if (binder == null) {
                MLog.e(TAG, "no answer from " + intent);
                return null;
            }
            Class<?> stub = Class.forName(mInterface.getName() + "$Stub", true, mInterface.getClassLoader());
            Method asInterface = stub.getMethod("asInterface", IBinder.class);
            return innerInvoke((I) asInterface.invoke(null, binder));
        } catch (Exception e) {
            MLog.e(TAG, "invoke failed", e);
            return null;
        } finally {
            mContext.unbindService(connection);
        }
    }
}
