// Stand-in for the system core service that reinstalls a deleted preinstalled app
// (miui.autoinstall.config.ACTION_SINGLE_RESTORE): it takes the package of the request and reports
// it as being restored (status 1) through the restore-status provider; no package is installed here.
package com.miui.core.restore;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

public class RestoreAppService extends Service {
    public static final int STATUS_RESTORING = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String packageName = intent == null ? null : intent.getStringExtra("packageName");
        if (packageName != null) {
            ContentValues values = new ContentValues();
            values.put("packageName", packageName);
            values.put("status", STATUS_RESTORING);
            getContentResolver().update(new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(RestoreAppStatusProvider.AUTHORITY).build(), values, null, null);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
