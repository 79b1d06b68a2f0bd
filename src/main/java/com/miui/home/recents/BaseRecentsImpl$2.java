/*
 * Watches a system setting that carries a three-finger dock gesture and forwards it to the split
 * controller as code 1 for left-to-right or code 2 for right-to-left. It then empties the setting,
 * so a later write of the same gesture is again a change.
 */
package com.miui.home.recents;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

class BaseRecentsImpl$2 extends ContentObserver {
    final BaseRecentsImpl this$0;

    BaseRecentsImpl$2(BaseRecentsImpl baseRecentsImpl, Handler handler) {
        super(handler);
        this.this$0 = baseRecentsImpl;
    }

    @Override
    public void onChange(boolean selfChange) {
        String string = Settings.System.getString(this.this$0.mContext.getContentResolver(), "three_gesture_dock_task");
        // An empty, null or unknown value dispatches nothing.
        if (TextUtils.equals(string, "gesture_left_to_right")) {
            Log.d("RecentsImpl", "onChange: GESTURE_LEFT_TO_RIGHT");
            this.this$0.mThreeGestureSplitController.notifyGestureChange(1);
        } else if (TextUtils.equals(string, "gesture_right_to_left")) {
            Log.d("RecentsImpl", "onChange: GESTURE_RIGHT_TO_LEFT");
            this.this$0.mThreeGestureSplitController.notifyGestureChange(2);
        }
        // If this reset triggers another onChange, the empty value matches neither branch, so
        // nothing more is dispatched.
        Settings.System.putString(this.this$0.mContext.getContentResolver(), "three_gesture_dock_task", "");
    }
}
