/*
 * Takes a heap dump of this process when a secret-code broadcast's data has the matching host. The
 * dump runs on the background thread and is written as a timestamped hprof file under files/heap,
 * with the outcome logged.
 */
package com.miui.home.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.util.Log;

import com.miui.home.launcher.common.BackgroundThread;

import java.io.File;
import java.io.IOException;

/**
 * The dialer's secret code *#*#4327#*#* ("HEAP") saves a heap dump of the launcher to
 * files/heap/ for debugging; the dump is written on the background thread.
 */
public class SecretCodeBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SecretCodeReceiver";
    static final String HOST_CAPTURE_HEAP = "4327";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without data is ignored; a null host just fails equals.
        if (intent.getData() != null && HOST_CAPTURE_HEAP.equals(intent.getData().getHost())) {
            // The application context, since the background task outlives this receive.
            captureHeap(context.getApplicationContext());
        }
    }

    private void captureHeap(Context context) {
        BackgroundThread.post(new SecretCodeCaptureHeapRunnable(this, context));
    }

    public void _lambda$captureHeap$1$SecretCodeBroadcastReceiver(Context context) {
        File dir = new File(context.getFilesDir(), "heap");
        // An existing folder is reused; if it can't be made, nothing is dumped.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot make " + dir);
            return;
        }
        File file = new File(dir, "launcher_" + System.currentTimeMillis() + ".hprof");
        try {
            Debug.dumpHprofData(file.getAbsolutePath());
            Log.i(TAG, "heap saved to " + file);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "heap dump failed", e);
        }
    }
}
