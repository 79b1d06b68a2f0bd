/*
 * Service-side base for IGlobalImageCallback. An implementation supplies onImageLoadSuccess and
 * onImageLoadFailed and is passed as a binder to loadImage. Incoming transactions are unmarshalled
 * here and dispatched to those two methods. asInterface returns the local object in-process or a
 * Proxy otherwise.
 */
package com.miui.msa.global.guessyoulike.v1;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class Stub extends Binder implements IGlobalImageCallback {
    private static final String DESCRIPTOR = "com.miui.msa.global.guessyoulike.v1.IGlobalImageCallback";
    /**
     * These two codes, FIRST_CALL_TRANSACTION and the next value, must match what the sending side
     * uses for success and failure.
     */
    static final int TRANSACTION_onImageLoadSuccess = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onImageLoadFailed = IBinder.FIRST_CALL_TRANSACTION + 1;

    public Stub() {
        // Attaching under DESCRIPTOR is what lets queryLocalInterface in asInterface find this
        // object within one process.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static IGlobalImageCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
        if (iIn != null && iIn instanceof IGlobalImageCallback) {
            return (IGlobalImageCallback) iIn;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:{
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onImageLoadSuccess:{
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                Uri _arg1;
                // A nonzero flag means a Uri follows; zero leaves the Uri null for the success
                // callback.
                if (data.readInt() != 0) {
                    _arg1 = Uri.CREATOR.createFromParcel(data);
                } else {
                    _arg1 = null;
                }
                this.onImageLoadSuccess(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onImageLoadFailed:{
                data.enforceInterface(DESCRIPTOR);
                // The failure call carries only one string, read in the same position as the
                // success call's first argument.
                String _arg0 = data.readString();
                this.onImageLoadFailed(_arg0);
                reply.writeNoException();
                return true;
            }
            default:
                // Unknown codes fall back to Binder's default handling, which returns false for
                // codes it does not recognize.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
