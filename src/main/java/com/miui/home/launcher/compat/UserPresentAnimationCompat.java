package com.miui.home.launcher.compat;

/**
 * The launcher's animation when the user unlocks the device: prepared (views set to their start
 * state) once the screen turns off, played when the user is present again.
 */
public class UserPresentAnimationCompat {
    private boolean mIsPrepared;

    public boolean isPreparedAnimation() {
        return mIsPrepared;
    }

    public void prepareAnimation() {
        mIsPrepared = true;
    }

    /** Plays the prepared animation; it is no longer prepared afterwards. */
    public void showAnimation() {
        mIsPrepared = false;
    }
}
