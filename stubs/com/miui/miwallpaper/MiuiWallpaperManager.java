// Stand-in for the vendor wallpaper service client (served by no registry; the service is the
// com.miui.miwallpaper app, which this host does not have): registers for updates of that app and
// tells its callback it is ready, at start and again after each update of the app.
package com.miui.miwallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class MiuiWallpaperManager {
    private final Context mContext;
    private final MiuiWallpaperManager$MiuiWallpaperManagerCallback mCallback;
    private final MiuiWallpaperManagerReceiver mReceiver = new MiuiWallpaperManagerReceiver(this);

    public MiuiWallpaperManager(Context context, MiuiWallpaperManager$MiuiWallpaperManagerCallback callback) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mCallback = callback;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        notifyInitialized();
    }

    private void notifyInitialized() {
        if (mCallback != null) {
            mCallback.onMiuiWallpaperInitialized(this);
        }
    }

    static void onPackageUpdated(MiuiWallpaperManager manager) {
        manager.notifyInitialized();
    }

    public void release() {
        mContext.unregisterReceiver(mReceiver);
    }
}
