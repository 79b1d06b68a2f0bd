package com.miui.home.recents.anim;

import com.miui.home.recents.util.RectFSpringAnim;

/**
 * Keeps the running animation of an app window closing into the launcher, so a touch on the
 * launcher can stop it.
 */
public class ConnectAnimManager {
    private static final ConnectAnimManager sInstance = new ConnectAnimManager();
    private RectFSpringAnim mClosingAnim;

    public static ConnectAnimManager getInstance() {
        return sInstance;
    }

    public void setClosingAnim(RectFSpringAnim closingAnim) {
        mClosingAnim = closingAnim;
    }

    public void cancelClosingAnim() {
        RectFSpringAnim closingAnim = mClosingAnim;
        mClosingAnim = null;
        if (closingAnim != null && closingAnim.isRunning()) {
            closingAnim.cancel();
        }
    }
}
