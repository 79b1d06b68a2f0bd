// Stand-in for the MSA ad SDK's v1 image-callback proxy (not served): the calls in
// the parcel layout IImageCallbackStub reads.
package com.miui.msa.internal.preinstall.v1;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IImageCallback$Stub$Proxy implements IImageCallback {
    private static final String DESCRIPTOR = "com.miui.msa.internal.preinstall.v1.IImageCallback";
    private final IBinder mRemote;

    IImageCallback$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void onImageLoadSuccess(String url, Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(url);
            if (uri == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                uri.writeToParcel(data, 0);
            }
            transact(IImageCallbackStub.TRANSACTION_onImageLoadSuccess, data);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onImageLoadFailed(String url) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(url);
            transact(IImageCallbackStub.TRANSACTION_onImageLoadFailed, data);
        } finally {
            data.recycle();
        }
    }

    private void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            mRemote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
        }
    }
}
