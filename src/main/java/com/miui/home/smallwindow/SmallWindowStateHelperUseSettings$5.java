/*
 * Runnable that reads the secure setting freeform_package_name into the helper's
 * mSmallWindowPackageName. When the value is not null, it also copies it to
 * mLastValidSmallWindowPackageName.
 */
package com.miui.home.smallwindow;

import android.provider.Settings;
import android.util.Log;

class SmallWindowStateHelperUseSettings$5 implements Runnable {
    final SmallWindowStateHelperUseSettings this$0;

    SmallWindowStateHelperUseSettings$5(SmallWindowStateHelperUseSettings this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        try {
            // A null result clears mSmallWindowPackageName.
            this.this$0.mSmallWindowPackageName = Settings.Secure.getString(this.this$0.mContext.getContentResolver(), "freeform_package_name");
            if (this.this$0.mSmallWindowPackageName != null) {
                // Remember the last non-null package name
                this.this$0.mLastValidSmallWindowPackageName = this.this$0.mSmallWindowPackageName;
            }
            Log.d("SmallWindowStateHelper", "updateSmallWindowPackageName, mSmallWindowPackageName=" + this.this$0.mSmallWindowPackageName);
        } catch (Exception e) {
            Log.e("SmallWindowStateHelper", "updateSmallWindowPackageName error", e);
        }
    }
}
