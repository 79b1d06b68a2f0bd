// Stand-in for the OneTrack SDK's Huawei id-service proxy (no registry serves it): asks the bound
// binder for the advertising id with one transaction (the first call code) and reads the string.
package com.xiaomi.onetrack.util.oaid.proxy.huawei;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class HuaweiIdServiceProxy {
    public static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
    public static final int TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION;

    private final IBinder mRemote;

    public HuaweiIdServiceProxy(IBinder remote) {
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
