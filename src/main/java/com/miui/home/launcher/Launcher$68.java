package com.miui.home.launcher;

/**
 * Starts the back-to-home animation on the currently selected icon, if one exists.
 */
class Launcher$68 implements Runnable {
    final Launcher launcher;

    Launcher$68(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        if (this.launcher.mCurSelectedIcon != null) {
            // onBackAnimStart is skipped while the full-screen transition animation is shown, but
            // updateBackAnim still runs.
            if (!this.launcher.mShowFsTransAnimation) {
                this.launcher.mCurSelectedIcon.onBackAnimStart();
            }
            this.launcher.mCurSelectedIcon.updateBackAnim("back_home_start");
            // Marks the icon copy as animating and clears any previous abort.
            this.launcher.mIsIconCopyAnimating = true;
            this.launcher.mIconAnimatingAbort = false;
        }
    }
}
