// Stand-in for the OneTrack SDK's Samsung id-service proxy (no registry serves it): asks the bound
// binder for the advertising id with one transaction (the first call code) and reads the string.
package com.xiaomi.onetrack.util.oaid.proxy.samsung;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class SamsungIdServiceProxy {
    public static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";
    public static final int TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION;

    private final IBinder mRemote;

    public SamsungIdServiceProxy(IBinder remote) {
        mRemote = remote;
    }

    public String getOaid() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(TRANSACTION_GET_OAID, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
