package com.miui.home.library.mirror;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The launcher's link to screen mirroring (the phone shown on another device): it hears which
 * task recents started, so a mirrored session can follow it. Without a mirroring session the
 * notice only goes to the log.
 */
public class MirrorManagerCompat {
    private static final String TAG = "MirrorManagerCompat";
    private static MirrorManagerCompat sInstance;
    private int mLastStartedTaskId = -1;

    private MirrorManagerCompat() {
    }

    public static synchronized MirrorManagerCompat getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MirrorManagerCompat();
        }
        return sInstance;
    }

    public void notifyStartActivityFromRecents(int taskId, Bundle options) {
        this.mLastStartedTaskId = taskId;
        Log.d(TAG, "startActivityFromRecents taskId=" + taskId);
    }
}
