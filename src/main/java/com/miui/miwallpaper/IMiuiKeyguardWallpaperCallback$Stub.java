/*
 * Binder stub for the keyguard wallpaper callback. asInterface hands back the local implementation
 * when the binder lives in this process and otherwise wraps it in a proxy. onTransact answers
 * interface-descriptor queries itself and unpacks transaction 1 into two optional RemoteViews for
 * onRemoteViewChange.
 */
package com.miui.miwallpaper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.RemoteViews;

public abstract class IMiuiKeyguardWallpaperCallback$Stub extends Binder implements IMiuiKeyguardWallpaperCallback {
    private static final String DESCRIPTOR = "com.miui.miwallpaper.IMiuiKeyguardWallpaperCallback";

    public static IMiuiKeyguardWallpaperCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // The instanceof check keeps a local binder registered under this descriptor but of
        // another type from being cast.
        if (iin != null && (iin instanceof IMiuiKeyguardWallpaperCallback)) {
            return (IMiuiKeyguardWallpaperCallback) iin;
        }
        return new IMiuiKeyguardWallpaperCallback$Stub$Proxy(obj);
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int val) throws RemoteException {
        RemoteViews _arg0;
        RemoteViews _arg1;
        if (code != 1) {
            if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, val);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        // Each RemoteViews is preceded by an int flag where zero means null, so the sender must
        // write flags and objects in this order.
        if (data.readInt() != 0) {
            _arg0 = RemoteViews.CREATOR.createFromParcel(data);
        } else {
            _arg0 = null;
        }
        if (data.readInt() != 0) {
            _arg1 = RemoteViews.CREATOR.createFromParcel(data);
        } else {
            _arg1 = null;
        }
        onRemoteViewChange(_arg0, _arg1);
        // Marks the reply as successful before returning true.
        reply.writeNoException();
        return true;
    }
}
