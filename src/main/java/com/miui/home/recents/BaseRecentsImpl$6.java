/*
 * Tracks a video-camera session broadcast and mirrors its state into static fields on Task, which
 * other code reads. It also saves the three values to preferences under fixed keys. Unlike the
 * gesture receiver, the work runs directly in onReceiveImpl without posting to a handler.
 */
package com.miui.home.recents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.systemui.shared.recents.model.Task;
import com.miui.home.launcher.common.PreferenceUtils;

class BaseRecentsImpl$6 extends BroadcastReceiver {
    final BaseRecentsImpl this$0;

    BaseRecentsImpl$6(BaseRecentsImpl baseRecentsImpl) {
        this.this$0 = baseRecentsImpl;
    }

    final void onReceiveImpl(Context context, Intent intent) {
        if ("com.xiaomi.vtcamera".equals(intent.getAction())) {
            // A missing enter extra is treated as leaving the session.
            boolean booleanExtra = intent.getBooleanExtra("enter", false);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("mVTCameraReceiver: isEnter:");
            stringBuilder.append(booleanExtra);
            Log.d("RecentsImpl", stringBuilder.toString());
            Task.sVtCameraEnabled = booleanExtra;
            if (booleanExtra) {
                // On enter, an absent deviceName or text extra is stored as null.
                Task.sVtCameraDeviceName = intent.getStringExtra("deviceName");
                Task.sVtCameraTaskText = intent.getStringExtra("text");
            } else {
                // On exit, both strings are cleared to empty rather than null.
                Task.sVtCameraDeviceName = "";
                Task.sVtCameraTaskText = "";
            }
            // Persisting after the static fields are set keeps the stored values equal to the
            // in-memory state.
            PreferenceUtils.putBoolean(context, "key_vt_camera_on", Task.sVtCameraEnabled);
            PreferenceUtils.putString(context, "key_vt_camera_device_name", Task.sVtCameraDeviceName);
            PreferenceUtils.putString(context, "key_vt_camera_text", Task.sVtCameraTaskText);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseRecentsImpl$6$_lancet.com_miui_home_launcher_aop_BroadcastReceiverHooker_onReceive(this, context, intent);
    }
}
