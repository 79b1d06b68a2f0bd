/*
 * Reacts to a change of the default home app by recording whether this package is the current
 * default. It then asks the overview component observer to refresh its targets.
 */
package com.miui.home.recents;

import android.database.ContentObserver;
import android.os.Handler;
import android.text.TextUtils;

import com.miui.home.launcher.common.Utilities;

class BaseRecentsImpl$8 extends ContentObserver {
    final BaseRecentsImpl this$0;

    BaseRecentsImpl$8(BaseRecentsImpl baseRecentsImpl, Handler handler) {
        super(handler);
        this.this$0 = baseRecentsImpl;
    }

    @Override
    public void onChange(boolean selfChange) {
        String defaultHomePackageName = Utilities.getDefaultHomePackageName(this.this$0.mContext);
        // The flag is set before the overview targets are refreshed, so the refresh sees the new
        // value.
        this.this$0.setIsUseMiuiHomeAsDefaultHome(TextUtils.equals(defaultHomePackageName, this.this$0.mContext.getPackageName()));
        OverviewComponentObserver.getInstance(this.this$0.mContext).updateOverviewTargetsPost();
    }
}
