// Stand-in for the binder proxy of the vendor wallpaper service's keyguard callback (served by no
// registry): writes the call the way IMiuiKeyguardWallpaperCallback$Stub reads it.
package com.miui.miwallpaper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.RemoteViews;

class IMiuiKeyguardWallpaperCallback$Stub$Proxy implements IMiuiKeyguardWallpaperCallback {
    private static final String DESCRIPTOR = "com.miui.miwallpaper.IMiuiKeyguardWallpaperCallback";
    private final IBinder mRemote;

    IMiuiKeyguardWallpaperCallback$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void onRemoteViewChange(RemoteViews first, RemoteViews second) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            for (RemoteViews views : new RemoteViews[]{first, second}) {
                if (views != null) {
                    data.writeInt(1);
                    views.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }
            mRemote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
