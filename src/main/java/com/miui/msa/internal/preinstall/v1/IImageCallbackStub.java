/*
 * Receives image-load results on the Binder side: onTransact unpacks each incoming transaction and
 * passes it to onImageLoadSuccess or onImageLoadFailed, which a subclass implements. The
 * constructor registers the instance under DESCRIPTOR. That lets asInterface hand back the object
 * itself in the same process and wrap a remote binder in a proxy otherwise.
 */
package com.miui.msa.internal.preinstall.v1;

import android.os.Binder;
import android.os.IBinder;

public abstract class IImageCallbackStub extends Binder implements IImageCallback {
    /**
     * These codes must match the ones the sending side writes: success is 1 and failure is 2.
     */
    static final int TRANSACTION_onImageLoadFailed = 2;
    static final int TRANSACTION_onImageLoadSuccess = 1;
    private static final String DESCRIPTOR = "com.miui.msa.internal.preinstall.v1.IImageCallback";

    public IImageCallbackStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.miui.msa.internal.preinstall.v1.IImageCallback interface,
     * generating a proxy if needed.
     */
    public static IImageCallback asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder lives in this process and was
        // attached with this descriptor.
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IImageCallback))) {
            return ((IImageCallback) iin);
        }
        return new IImageCallback$Stub$Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        String descriptor = DESCRIPTOR;
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
            case TRANSACTION_onImageLoadSuccess: {
                data.enforceInterface(descriptor);
                java.lang.String url;
                url = data.readString();
                android.net.Uri uri;
                // A leading int says whether a Uri follows. Zero means the sender passed null; any
                // other value means a parcelled Uri comes next.
                if ((0 != data.readInt())) {
                    uri = android.net.Uri.CREATOR.createFromParcel(data);
                } else {
                    uri = null;
                }
                this.onImageLoadSuccess(url, uri);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onImageLoadFailed: {
                data.enforceInterface(descriptor);
                java.lang.String url;
                url = data.readString();
                this.onImageLoadFailed(url);
                reply.writeNoException();
                return true;
            }
        }
        // Codes not handled above fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
