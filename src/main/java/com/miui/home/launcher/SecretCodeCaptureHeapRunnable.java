/*
 * Runnable that calls _lambda$captureHeap$1$SecretCodeBroadcastReceiver on the stored receiver
 * with the Context captured at construction.
 */
package com.miui.home.launcher;

import android.content.Context;

public final class SecretCodeCaptureHeapRunnable implements Runnable {
    private final SecretCodeBroadcastReceiver f$0;
    /**
     * The Context stays referenced for as long as this Runnable is.
     */
    private final Context f$1;

    public SecretCodeCaptureHeapRunnable(SecretCodeBroadcastReceiver secretCodeBroadcastReceiver, Context context) {
        this.f$0 = secretCodeBroadcastReceiver;
        this.f$1 = context;
    }

    public final void run() {
        this.f$0._lambda$captureHeap$1$SecretCodeBroadcastReceiver(this.f$1);
    }
}
