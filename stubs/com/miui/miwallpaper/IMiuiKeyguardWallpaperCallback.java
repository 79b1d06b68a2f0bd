// Stand-in for the vendor wallpaper service's keyguard callback interface (served by no registry):
// the service hands the lock-screen RemoteViews to the client.
package com.miui.miwallpaper;

import android.os.IInterface;
import android.os.RemoteException;
import android.widget.RemoteViews;

public interface IMiuiKeyguardWallpaperCallback extends IInterface {
    void onRemoteViewChange(RemoteViews first, RemoteViews second) throws RemoteException;
}
