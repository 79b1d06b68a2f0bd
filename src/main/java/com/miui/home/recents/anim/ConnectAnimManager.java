package com.miui.home.recents.anim;

import android.animation.Animator;

/**
 * Keeps the running animation of an app window closing into the launcher, so a touch on the
 * launcher can stop it.
 */
public class ConnectAnimManager {
    private static final ConnectAnimManager sInstance = new ConnectAnimManager();
    private Animator mClosingAnim;

    public static ConnectAnimManager getInstance() {
        return sInstance;
    }

    public void cancelClosingAnim() {
        Animator closingAnim = mClosingAnim;
        mClosingAnim = null;
        if (closingAnim != null && closingAnim.isRunning()) {
            closingAnim.cancel();
        }
    }
}
