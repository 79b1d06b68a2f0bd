package com.miui.home.recents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Follows which app is the default home. Recents (the overview) lives in this launcher, so home
 * and overview are the same app only while this launcher is the default home.
 */
public class OverviewComponentObserver {
    private static OverviewComponentObserver sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mIsHomeAndOverviewSame;

    private OverviewComponentObserver(Context context) {
        this.mContext = context.getApplicationContext();
        updateOverviewTargets();
    }

    public static synchronized OverviewComponentObserver getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OverviewComponentObserver(context);
        }
        return sInstance;
    }

    /** Updates on the main thread. */
    public void updateOverviewTargetsPost() {
        this.mHandler.post(new _$$Lambda$uvKYgk0V4NELubN5Gl36moTp_tU(this));
    }

    public void updateOverviewTargets() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = this.mContext.getPackageManager().resolveActivity(home, 0);
        String homePackage = info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
        this.mIsHomeAndOverviewSame = TextUtils.equals(homePackage, this.mContext.getPackageName());
    }

    public boolean isHomeAndOverviewSame() {
        return this.mIsHomeAndOverviewSame;
    }
}
