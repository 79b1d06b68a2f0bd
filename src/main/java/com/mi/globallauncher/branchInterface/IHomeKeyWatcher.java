/*
 * Watches the close-system-dialogs broadcast and calls a listener only when the broadcast's reason
 * is the Home key. Registering and unregistering are guarded by a flag, so register and unRegister
 * can be called repeatedly in any order.
 */
package com.mi.globallauncher.branchInterface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a listener when the Home key closes the windows over the launcher.
 */
public interface IHomeKeyWatcher {

    class HomeKeyWatcher extends BroadcastReceiver {
        private final HomePressListener mListener;
        private boolean mRegistered;

        public interface HomePressListener {
            void onHomeKeyPressed();
        }

        public HomeKeyWatcher(HomePressListener listener) {
            mListener = listener;
        }

        public void register(Context context) {
            // The flag keeps the same receiver from being registered twice.
            if (!mRegistered) {
                context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                mRegistered = true;
            }
        }

        public void unRegister(Context context) {
            // This skips unregisterReceiver when the receiver is not registered, since Android
            // throws IllegalArgumentException for an unregistered receiver.
            if (mRegistered) {
                context.unregisterReceiver(this);
                mRegistered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other reasons for closing system dialogs are ignored, and a null listener is
            // tolerated.
            if ("homekey".equals(intent.getStringExtra("reason")) && mListener != null) {
                mListener.onHomeKeyPressed();
            }
        }
    }
}
